// Stand-in for AppLovin MAX (not served here): the app-open ad. See StandInAd.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends StandInAd {
    public static MaxAppOpenAd last;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
        last = this;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(String placement) {
        show();
    }
}
