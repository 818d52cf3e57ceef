/*
 * Drives DownloadWorker.doWork on an IO coroutine while the test thread plays the part of the
 * system DownloadManager. startWorker builds WorkerParameters by hand from the three input keys.
 * awaitRequest polls the shadow DownloadManager for the request whose destination ends with a
 * given file name. completeDownload writes that file, registers its track with
 * ShadowMediaExtractor and marks the request successful. The first test expects success, the
 * merged output, deleted temporary files and a merge notification; the second test removes both
 * requests and expects failure.
 */
package com.jalrovex.reels_video_downloader.utils

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.media.MediaFormat
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.jalrovex.reels_video_downloader.extensions.getOutputDirectory
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * The reward download's worker: both downloads through DownloadManager, then one merged file.
 * Robolectric's MediaExtractor reads the tracks a test registers for a path (it parses no file) and
 * its MediaMuxer writes the samples' bytes without an MP4 container, so the merged file is checked
 * for both tracks' samples in order.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the application's DownloadManager, through which the tests read the worker's
     * requests and set their status.
     */
    private val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun workerDownloadsBothFilesAndMergesTheirTracksIntoOneFile() {
        // Granted so that the worker's notification is posted and can be read back below.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val work = startWorker("42")

        // The temporary names carry the video id 42, and the video download is completed before
        // the audio one.
        val video = completeDownload("TEMP_INS_VID_42.mp4", "http://127.0.0.1/v.mp4", MediaFormat.createVideoFormat("video/avc", 16, 16), "video-samples")
        val audio = completeDownload("TEMP_INS_VID_42.mp3", "http://127.0.0.1/a.mp3", MediaFormat.createAudioFormat("audio/mpeg", 44100, 2), "audio-samples")

        assertEquals(ListenableWorker.Result.success(), runBlocking { withTimeout(10_000) { work.await() } })
        // The merged file holds the video samples followed by the audio samples, under
        // INS_VID_42.mp4 in the output directory.
        assertEquals("video-samplesaudio-samples", File(getOutputDirectory(context), "INS_VID_42.mp4").readText())
        // Both temporary downloads must be deleted once the merge is done.
        assertFalse(video.exists() || audio.exists())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(8494)
        assertEquals("Merging Video and Audio", shadowOf(notification).contentTitle)
    }

    @Test
    fun downloadsRemovedFromTheSystemListFailTheWorkInsteadOfPollingOn() {
        val work = startWorker("43")
        for (name in listOf("TEMP_INS_VID_43.mp4", "TEMP_INS_VID_43.mp3")) {
            // Removing a request by id takes it off the system list, and the worker must treat
            // this as a failure.
            context.getSystemService(DownloadManager::class.java).remove(awaitRequest(name).first)
        }
        // withTimeout bounds the wait at 10 seconds, so a worker that keeps polling fails the test
        // instead of hanging it.
        assertEquals(ListenableWorker.Result.failure(), runBlocking { withTimeout(10_000) { work.await() } })
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun startWorker(videoId: String): Deferred<ListenableWorker.Result> {
        // The three input keys are videoId, videoUrl and audioUrl; the progress and foreground
        // updaters below throw if the worker calls them.
        val input = workDataOf("videoId" to videoId, "videoUrl" to "http://127.0.0.1/v.mp4", "audioUrl" to "http://127.0.0.1/a.mp3")
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") })
        // GlobalScope.async on Dispatchers.IO lets doWork run while the test thread completes the
        // downloads it waits for.
        return GlobalScope.async(Dispatchers.IO) { DownloadWorker(context, params).doWork() }
    }

    /** Waits for the worker's request of [name]: its id and the request. */
    private fun awaitRequest(name: String): Pair<Long, DownloadManager.Request> {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Only ids 0 to 4 are checked, and the first request whose destination path ends with
            // /name is taken.
            val found = (0L..4L).mapNotNull { id -> downloads.getRequest(id)?.let { id to it } }
                .firstOrNull { shadowOf(it.second).destination.path!!.endsWith("/$name") }
            if (found != null) return found
            // Throws once 10 seconds pass without a match.
            check(System.currentTimeMillis() < deadline) { "no download of $name" }
            Thread.sleep(20)
        }
    }

    /** Waits for the worker's request of [name], checks its URL, writes the file and reports it done. */
    private fun completeDownload(name: String, url: String, format: MediaFormat, samples: String): File {
        val request = awaitRequest(name).second
        assertEquals(url, shadowOf(request).uri.toString())
        val file = File(shadowOf(request).destination.path!!)
        file.writeText(samples)
        // ShadowMediaExtractor parses no file, so the track is registered for this path with its
        // format and the sample bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.absolutePath), format, samples.toByteArray())
        // Setting the status is what the worker's polling sees as a finished download.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        return file
    }
}
