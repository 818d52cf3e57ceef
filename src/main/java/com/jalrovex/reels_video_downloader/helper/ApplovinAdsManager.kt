/*
 * Wraps AppLovin MAX banner, interstitial and rewarded ads for one activity. Construction starts
 * loading one interstitial and one rewarded ad. The show methods display an ad only when the SDK
 * reports it ready, and otherwise call the failure callback. The listener classes keep an ad
 * loaded: a hidden full-screen ad triggers a fresh load, and a failed load schedules a retry on
 * the main looper, with a delay that doubles per failure up to 64 seconds. A successful load
 * resets the count, and earned rewards go out through ApplovinAdsManagerListener.
 */
package com.jalrovex.reels_video_downloader.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.jalrovex.reels_video_downloader.R
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ApplovinAdsManager(
    private val activity: Activity,
    private val listener: ApplovinAdsManagerListener
) {

    private val bannerAdUnitId: String = "YOUR_BANNER_AD_UNIT_ID"
    private val interstitialAdUnitId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private val rewardedAdUnitId: String = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * Reassigned on every preload; the show methods read them at call time.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    private var rewardedAd: MaxRewardedAd? = null

    /**
     * These count consecutive load failures per format and are kept as Double so they feed pow
     * directly. coerceAtMost caps only the exponent, while the count itself keeps growing.
     */
    private var interstitialRetryCount = 0.0
    private var rewardedRetryCount = 0.0

    init {
        // Preload ads
        preloadInterstitialAd()
        preloadRewardedAd()
    }

    private fun preloadInterstitialAd() {
        // The listener is set before loadAd so that the result, success or failure, reaches
        // InterstitialAdsListener and drives the retry logic.
        interstitialAd = MaxInterstitialAd(interstitialAdUnitId, activity).apply {
            setListener(InterstitialAdsListener())
            loadAd()
        }
    }

    private fun preloadRewardedAd() {
        rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnitId, activity).apply {
            setListener(RewardAdsListener())
            loadAd()
        }
    }

    /**
     * Adds a full-width banner of height R.dimen.banner_height to the given layout and starts
     * loading it. BannerAdsListener then shows or hides that layout as results arrive. Each call
     * adds one more MaxAdView.
     */
    fun createBannerAd(view: LinearLayout) {
        val bannerAdViewListener = BannerAdsListener(view)
        MaxAdView(bannerAdUnitId, activity).apply {
            setListener(bannerAdViewListener)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.banner_height),
            )
            view.addView(this)
            loadAd()
        }
    }

    /**
     * loaded runs right after showAd is called, not when the ad closes. failed runs when no
     * interstitial is ready, and in that case nothing is shown.
     */
    fun showInterstitialAd(loaded: () -> Unit, failed: () -> Unit) {
        if (interstitialAd?.isReady == true) {
            interstitialAd?.showAd(activity)
            loaded.invoke()
        } else {
            failed.invoke()
        }
    }

    /**
     * There is no success callback here; success is reported through onUserRewarded once the user
     * earns the reward.
     */
    fun showRewardAd(failed: () -> Unit) {
        if (rewardedAd?.isReady == true) {
            rewardedAd?.showAd(activity)
        } else {
            failed.invoke()
        }
    }

    /**
     * Mode 0 reloads the interstitial and any other value reloads the rewarded ad. Once the
     * activity is destroyed it reloads nothing, so the retries stop.
     */
    private inner class AdPreloadRunnable(
        private val mode: Int
    ) : Runnable {
        override fun run() {
            if (activity.isDestroyed) return
            when (mode) {
                0 -> preloadInterstitialAd()
                else -> {
                    preloadRewardedAd()
                }
            }
        }
    }

    private inner class InterstitialAdsListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            interstitialRetryCount = 0.0 // Reset retry counter on success
        }

        override fun onAdDisplayed(ad: MaxAd) {}

        /**
         * Starts the next load as soon as this ad closes, so a later showInterstitialAd can find
         * one ready.
         */
        override fun onAdHidden(ad: MaxAd) {
            preloadInterstitialAd()
        }

        override fun onAdClicked(ad: MaxAd) {}

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Worked delays: the first failure waits 2^1 = 2 s, then 4, 8, 16 and 32 s, and from
            // the sixth failure on 2^6 = 64 s.
            interstitialRetryCount++
            val retryDelay =
                TimeUnit.SECONDS.toMillis(2.0.pow(interstitialRetryCount.coerceAtMost(6.0))
                    .toLong())
            // A new Handler on the main looper per failure, so the retry runs AdPreloadRunnable(0)
            // on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(AdPreloadRunnable(0), retryDelay)
        }


        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    }

    private inner class RewardAdsListener : MaxRewardedAdListener {
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            listener.onUserRewarded(reward)
        }

        override fun onAdLoaded(ad: MaxAd) {
            rewardedRetryCount = 0.0 // Reset retry counter on success
        }

        override fun onAdDisplayed(ad: MaxAd) {}

        override fun onAdHidden(ad: MaxAd) {
            preloadRewardedAd()
        }

        override fun onAdClicked(ad: MaxAd) {}

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Same backoff as the interstitial but with its own counter, so failures of one format
            // do not lengthen the other's delay.
            rewardedRetryCount++
            val retryDelay =
                TimeUnit.SECONDS.toMillis(2.0.pow(rewardedRetryCount.coerceAtMost(6.0)).toLong())
            Handler(Looper.getMainLooper()).postDelayed(AdPreloadRunnable(1), retryDelay)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    }

    /**
     * A static nested class, since it needs only the container and not the manager. It hides the
     * container with GONE whenever no banner is showing, so the empty slot takes no space.
     */
    private class BannerAdsListener(
        private val parentLayout: LinearLayout
    ) : MaxAdViewAdListener {
        override fun onAdDisplayed(ad: MaxAd) {
            parentLayout.visibility = View.VISIBLE
        }

        override fun onAdHidden(ad: MaxAd) {
            parentLayout.visibility = View.GONE
        }

        override fun onAdLoaded(ad: MaxAd) {
            parentLayout.visibility = View.VISIBLE
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            parentLayout.visibility = View.GONE
        }

        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            parentLayout.visibility = View.GONE
        }

        override fun onAdExpanded(ad: MaxAd) {}
        override fun onAdCollapsed(ad: MaxAd) {}
    }
}
