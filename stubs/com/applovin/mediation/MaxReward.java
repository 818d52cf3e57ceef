// Stand-in for AppLovin MAX (not served here): a reward that a rewarded ad granted.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
