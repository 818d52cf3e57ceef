package com.jalrovex.reels_video_downloader.helper

import android.content.Context
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ads (job 13): app-open, banner and the interstitial gate, through the AppLovin stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun interstitialGateLetsOneAdThroughPerSixDownloadsAndAtMost25ADay() {
        val preferences = SharedPrefRepository(context)
        val gate = (1..180).map { preferences.shouldShowInterstitialAds() }
        assertEquals((1..180).map { it % 6 == 0 && it <= 150 }, gate)

        // A new day starts the count again from its first call.
        context.getSharedPreferences("reels_video_downloader", Context.MODE_PRIVATE).edit()
            .putLong("lastAdResetDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()
        assertEquals(listOf(false, false, false, false, false, true), (1..6).map { preferences.shouldShowInterstitialAds() })
    }
}
