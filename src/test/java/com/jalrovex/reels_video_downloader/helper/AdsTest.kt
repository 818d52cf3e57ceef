/*
 * Checks the three ad placements and the daily ad gate kept in SharedPrefRepository. The app-open
 * test starts androidx.startup so the process lifecycle exists, fills the last created app-open ad
 * and counts its shows across two launches, the second with pro on. The banner test checks the
 * last MaxAdView's parent and how the container reacts to a load and a failure. The viewer test
 * counts interstitial shows against the requests the shadow DownloadManager receives. The gate
 * test calls the preference counters directly, then moves the stored reset time back one day.
 */
package com.jalrovex.reels_video_downloader.helper

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.view.ui.activities.MediaViewerActivity
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Ads (job 13) through the AppLovin stand-in: app-open, banner, the viewer's interstitial gate. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built on the same application as the activities, so flags set here are the ones the
     * activities read.
     */
    private val preferences = SharedPrefRepository(context)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appOpenAdShowsOnStartAndNotWhenPro() {
        startAndroidxStartup(context)
        idle() // the SDK reports itself initialised: Application's AppOpenManager loads its ad
        val ad = MaxAppOpenAd.last!!
        ad.fillForTest()
        // The ad is shown once while the activity starts; leave then ends the activity before the
        // next launch.
        leave(Robolectric.buildActivity(BaseActivity::class.java).setup().also { assertEquals(1, ad.showCount) })

        preferences.setProFeatureActivated(true)
        ad.fillForTest()
        // With pro on, the second launch must not show the filled ad, so the count stays at 1 and
        // the ad stays ready.
        leave(Robolectric.buildActivity(BaseActivity::class.java).setup())
        assertEquals(1, ad.showCount)
        assertTrue(ad.isReady)
    }

    @Test
    fun theBannerSitsInAdsContainerAndAFailedLoadHidesIt() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val container = activity.findViewById<LinearLayout>(R.id.ads_container)
        val banner = MaxAdView.last!!
        assertSame(container, banner.parent)

        banner.fillForTest()
        assertEquals(View.VISIBLE, container.visibility)
        // Failure code 204 hides the container, which the earlier fill had left visible.
        banner.failForTest(204)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun theViewerShowsOneInterstitialPerSixDownloadsAndEveryDownloadStarts() {
        val post = InsPost(shortcode = "ABC", media = arrayListOf(MediaItem(isVideo = false, url = "http://127.0.0.1:9/a.jpg")))
        // Acquiring and closing a client makes Robolectric create the binding init provider, which
        // it only does on first use.
        context.contentResolver.acquireContentProviderClient("${context.packageName}.bindinginitprovider")!!.close()
        val intent = Intent(context, MediaViewerActivity::class.java).putExtra("items", Gson().toJson(post))
        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        val interstitial = MaxInterstitialAd.last!!
        interstitial.fillForTest()

        // Only the sixth click shows the interstitial; clicks one to five leave the count at 0.
        repeat(6) {
            viewer.findViewById<View>(R.id.download_button).performClick()
            assertEquals(if (it < 5) 0 else 1, interstitial.showCount)
        }
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        // Requests are enqueued off the main thread, so this polls for up to 10 seconds until all
        // six arrive.
        while (downloads.requestCount < 6 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(6, downloads.requestCount)
    }

    @Test
    fun theGateAllowsAtMost25InterstitialsAnd10RewardsADayAndANewDayStartsAgain() {
        // Of 180 calls, every sixth returns true up to call 150, which gives 25 interstitials; no
        // call after that returns true on the same day.
        val gate = (1..180).map { preferences.shouldShowInterstitialAds() }
        assertEquals((1..180).map { it % 6 == 0 && it <= 150 }, gate)
        // Calls 1 to 10 allow a reward, and the eleventh does not.
        assertEquals((1..11).map { it <= 10 }, (1..11).map { preferences.shouldShowRewardAds() })

        // Moving lastAdResetDate back one day makes the next check start a new day with its counts
        // zeroed.
        context.getSharedPreferences("reels_video_downloader", Context.MODE_PRIVATE).edit()
            .putLong("lastAdResetDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()
        assertTrue(preferences.shouldShowRewardAds())
        // The interstitial count starts again from zero, so the sixth call of the new day is the
        // first true one.
        assertEquals(listOf(false, false, false, false, false, true), (1..6).map { preferences.shouldShowInterstitialAds() })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user leaves the app: the process lifecycle reports its stop after its delay. */
    private fun leave(controller: ActivityController<BaseActivity>) {
        controller.pause().stop().destroy()
        // One second of main-looper time is idled to get past that delay before the next launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
