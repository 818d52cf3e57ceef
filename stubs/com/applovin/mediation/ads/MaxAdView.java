// Stand-in for AppLovin MAX (not served here): the banner view, an empty view that shows nothing.
// It never fills on its own; a test reaches its listener through fillForTest / failForTest.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    public static MaxAdView last;
    private final StandInAd ad;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new StandInAd(adUnitId) { };
        last = this;
    }

    public void setListener(MaxAdViewAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void fillForTest() {
        ad.fillForTest();
    }

    public void failForTest(int code) {
        ad.failForTest(code);
    }
}
