/*
 * Launches VideoPlayerActivity under Robolectric with videoId 3141 and a local videoUrl, then
 * works the AndExoPlayerView at the content root. One test checks, in turn, the player's source
 * and title, the DownloadManager request that its download button queues, the chooser that its
 * share button starts, and that its leading button finishes the activity.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.potyvideo.library.AndExoPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so the next test in the same JVM can
        // start Koin again.
        stopKoin()
    }

    @Test
    fun playsTheUrlUnderItsTitleDownloadsItSharesAndCloses() {
        val context: Context = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:9/reel.mp4"
        val intent = Intent(context, VideoPlayerActivity::class.java).putExtra("videoId", "3141").putExtra("videoUrl", url)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val player = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as AndExoPlayerView

        assertEquals(url, player.source)
        // The title is built from the id: 3141 gives INS_VID_3141.mp4.
        assertEquals("INS_VID_3141.mp4", player.titleView.text.toString())

        player.downloadButton.performClick()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val end = System.currentTimeMillis() + 10_000
        // Polls the main looper until the shadow records a request. It gives up after 10 s, and
        // then the lines below fail.
        while (downloads.requestCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(0))
        assertEquals(url, request.uri.toString())
        assertEquals("INS_VID_3141.mp4", request.title.toString())
        assertTrue(request.destination.path!!.endsWith("Movies/FbVideoDownload/INS_VID_3141.mp4"))

        player.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text is a link built from the same id. It is read from the EXTRA_INTENT that
        // the chooser wraps.
        assertEquals(
            "https://www.facebook.com/video.php?v=3141",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        )

        player.leadingButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
