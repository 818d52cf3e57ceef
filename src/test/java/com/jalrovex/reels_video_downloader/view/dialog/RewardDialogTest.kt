/*
 * Drives the reward dialog end to end under Robolectric. The activity is built after the startup
 * helper runs, the rewarded ad is filled, and the dialog is shown with an id and two URLs in its
 * arguments. A click on the watch button must dismiss the dialog and show the ad exactly once.
 * Granting the reward must then enqueue one worker tagged with DownloadWorker's class name, whose
 * input carries the same id and URLs under videoId, videoUrl and audioUrl. Teardown cancels all
 * queued work and stops Koin so the next test starts with an empty queue and no global context.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.startAndroidxStartup
import com.jalrovex.reels_video_downloader.utils.DownloadWorker
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reward download (job 12): watch button, rewarded ad, reward, DownloadWorker enqueued. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {
    /**
     * The Robolectric application, used both for WorkManager lookups in the test and for
     * cancelling work in teardown.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Cancelling work here keeps the download enqueued by the test from surviving into later
        // tests that share WorkManager.
        WorkManager.getInstance(context).cancelAllWork()
        stopKoin()
    }

    @Test
    fun watchButtonShowsTheRewardedAdAndItsRewardEnqueuesTheMergeDownload() {
        startAndroidxStartup(context)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val rewarded = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", activity)
        // The count is read before the click, so the check below counts only the shows this click
        // causes, not any earlier ones on the same ad instance.
        val shown = rewarded.showCount
        // The ad is filled before the dialog exists, so the watch click finds it ready to show.
        rewarded.fillForTest()
        val dialog = RewardDialog()
        // The id goes in under "id" but must come out of the worker input as "videoId"; the two
        // URLs keep their keys.
        dialog.arguments = bundleOf("id" to "42", "videoUrl" to "http://127.0.0.1:9/v.mp4", "audioUrl" to "http://127.0.0.1:9/a.mp4")
        dialog.show(activity.supportFragmentManager, "reward")
        // Idling runs the pending fragment transaction, so the dialog and its bottom sheet exist
        // before the sheet's state is checked.
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, (dialog.dialog as BottomSheetDialog).behavior.state)

        dialog.requireView().findViewById<View>(R.id.watch_button).performClick()
        idle()
        // One click must both remove the dialog and show the ad.
        assertFalse(dialog.isAdded)
        assertEquals(shown + 1, rewarded.showCount)

        // The enqueue is awaited only after the reward is granted.
        rewarded.grantRewardForTest("download", 1)
        val workManager = WorkManager.getInstance(context)
        // Enqueueing can finish off the test thread, so the tag query is retried every 20 ms for
        // up to 10 s. If it is still empty, single() below throws.
        val end = System.currentTimeMillis() + 10_000
        var works = workManager.getWorkInfosByTag(DownloadWorker::class.java.name).get()
        while (works.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            works = workManager.getWorkInfosByTag(DownloadWorker::class.java.name).get()
        }
        // WorkInfo does not carry the input Data, so it is read from WorkManager's own work
        // database. single() also fails if more than one download was tagged.
        val specs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // Room refuses the main thread: the worker's input data is read on another.
        val input = Executors.newSingleThreadExecutor().submit<Data> { specs.getWorkSpec(works.single().id.toString())!!.input }.get()
        assertEquals("42", input.getString("videoId"))
        assertEquals("http://127.0.0.1:9/v.mp4", input.getString("videoUrl"))
        assertEquals("http://127.0.0.1:9/a.mp4", input.getString("audioUrl"))
    }

    /**
     * Runs every task already queued on the paused main looper, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
