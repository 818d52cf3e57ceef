// Stand-in for AppLovin MAX (not served here): an ad that the stand-in filled. No ad service is rebuilt.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
