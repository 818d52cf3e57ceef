// Stand-in for AppLovin MAX (not served here). No ad service is rebuilt: loadAd never fills on its own
// and makes no network call; only a test's own call (fillForTest, failForTest) makes an ad ready or not.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class StandInAd implements MaxAd {
    private final String adUnitId;
    protected MaxAdListener listener;
    private boolean ready;
    public int showCount;

    protected StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return ready;
    }

    protected void show() {
        if (ready) {
            ready = false;
            showCount++;
            if (listener != null) listener.onAdDisplayed(this);
        }
    }

    public void fillForTest() {
        ready = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public void failForTest(int code) {
        ready = false;
        MaxError error = new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return "no fill"; }
        };
        if (listener != null) listener.onAdLoadFailed(adUnitId, error);
    }
}
