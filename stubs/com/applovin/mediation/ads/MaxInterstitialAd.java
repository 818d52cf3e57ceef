// Stand-in for AppLovin MAX (not served here): the interstitial ad. See StandInAd.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends StandInAd {
    public static MaxInterstitialAd last;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        last = this;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show();
    }
}
