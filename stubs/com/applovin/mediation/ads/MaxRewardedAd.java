// Stand-in for AppLovin MAX (not served here): the rewarded ad, one per ad unit. See StandInAd;
// only a test's own call (grantRewardForTest) grants a reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends StandInAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show();
    }

    public void grantRewardForTest(String label, int amount) {
        ((MaxRewardedAdListener) listener).onUserRewarded(this, new MaxReward() {
            public String getLabel() { return label; }
            public int getAmount() { return amount; }
        });
    }
}
