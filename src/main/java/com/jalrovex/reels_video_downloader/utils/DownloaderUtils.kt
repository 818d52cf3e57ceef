/*
 * Downloads media through the system DownloadManager and joins a separate video stream and audio
 * stream into one MPEG-4 file. downloadAndMergeVideoWithAudio checks both URLs and enqueues a
 * DownloadWorker job unless one is already running under the same video id. The suspend
 * downloadFile and mergeVideoWithAudio can be chained: each stream is downloaded to a File, and
 * the two Files are then muxed. The other downloadFile starts one download, polls it in the
 * background and shows a toast with the outcome. The object keeps downloadId and downloadProgress,
 * and every call to the suspend downloadFile overwrites them, so downloads running at the same
 * time share one progress value.
 */
package com.jalrovex.reels_video_downloader.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.extensions.getOutputDirectory
import com.jalrovex.reels_video_downloader.helper.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.nio.ByteBuffer

/**
 * A singleton, so the two fields below are shared by every caller in the process.
 */
object DownloaderUtils {

    /**
     * Each launch below passes Dispatchers.IO, which replaces Main, so the work runs on IO
     * threads. The scope is not tied to any lifecycle, so a launched job keeps running after the
     * caller returns.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    private suspend fun getValidatedUri(url: String): Uri? {
        return withContext(Dispatchers.IO) {
            if (!URLUtil.isValidUrl(url)) {
                null
            } else {
                Uri.parse(url)
            }
        }
    }

    /**
     * Uses the fixed id 8494, so repeated calls replace one notification instead of adding more.
     * The bar is indeterminate because setProgress gets max 0 with indeterminate true. Creating
     * the channel again with the same id on API 26+ does not duplicate it.
     */
    private fun showProgressNotification(applicationContext: Context) {
        val notificationId = 8494
        val notificationChannelId = "video_merge_channel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "Video_Merge_Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle("Merging Video and Audio")
            .setContentText("Merging in progress")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setProgress(0, 0, true)

        NotificationManagerCompat.from(applicationContext).also {
            // The notification is posted only when the permission check returns true. Otherwise
            // this call shows nothing.
            if (PermissionUtil(applicationContext).isNotificationPermissionGranted().invoke()) {
                it.notify(notificationId, notificationBuilder.build())
            }
        }
    }

    /**
     * Toasts need a thread with a Looper, and the callers here run on IO threads, so the toast is
     * posted to the main looper.
     */
    private fun showToast(applicationContext: Context, message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The last percentage broadcast by the suspend downloadFile. It is reset to 0 at the start of
     * each call and compared on each poll, so only changes are broadcast.
     */
    private var downloadProgress = 0

    /**
     * The id of the latest download started by the suspend downloadFile. Each call overwrites it.
     */
    private var downloadId: Long? = null

    /**
     * Returns at once and does the work in mainScope. If either URL fails validation, nothing is
     * enqueued and the caller is not told.
     */
    @SuppressLint("RestrictedApi")
    fun downloadAndMergeVideoWithAudio(
        context: Context,
        videoId: String,
        videoUrl: String,
        audioUrl: String
    ) {
        mainScope.launch(Dispatchers.IO) {
            val validatedVideoUrl = getValidatedUri(videoUrl)
            val validatedAudioUrl = getValidatedUri(audioUrl)

            if (validatedVideoUrl == null || validatedAudioUrl == null) {
                return@launch
            } else {
                val inputData = Data.Builder()
                    .putString("videoId", videoId)
                    .putString("videoUrl", validatedVideoUrl.toString())
                    .putString("audioUrl", validatedAudioUrl.toString())
                    .build()

                // The worker waits until a network connection is available.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // Tagged with the video id, so a worker already running for the same video is found.
                val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .addTag(videoId)
                    .build()

                val workManager = WorkManager.getInstance(context)
                // Only a job in the RUNNING state blocks a new request. A job with this tag that
                // is still ENQUEUED or BLOCKED does not, so a second job can be enqueued for the
                // same video.
                val workInfo = workManager.getWorkInfosByTag(videoId).await().firstOrNull { it.state == WorkInfo.State.RUNNING }
                if (workInfo?.state != WorkInfo.State.RUNNING) {
                    workManager.enqueue(request)
                }
            }
        }
    }

    /**
     * Returns immediately. The file is named INS_VID_ plus the id plus the extension, so videoId
     * abc with .mp4 becomes INS_VID_abc.mp4 in the output directory.
     */
    fun downloadFile(context: Context, videoId: String, url: String, fileExtension: String) {

        mainScope.launch(Dispatchers.IO) {
            val validatedUrl = getValidatedUri(url)

            if (validatedUrl == null) {
                return@launch
            } else {
                val fileName = "INS_VID_${videoId}${fileExtension}"
                val directory = getOutputDirectory(context)

                val file = File(directory, fileName)

                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setDescription("Downloading video")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(file))

                // The status is polled every 500 ms until the download succeeds or fails. A
                // download removed from the system list leaves no row, which ends the polling.
                val downloadId = downloadManager.enqueue(request)

                val query = DownloadManager.Query().setFilterById(downloadId)
                var cursor = downloadManager.query(query)
                // Each cursor is closed before the next query, and the loop exits holding the last
                // cursor open, so the status check below reads the same row.
                while (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) !in
                    listOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED)) {
                    cursor.close()
                    delay(500)
                    cursor = downloadManager.query(query)
                }

                // If the row has disappeared, moveToFirst fails and no toast is shown.
                if (cursor.moveToFirst()) {
                    val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(statusColumnIndex)

                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // The download is successful, scan the media here
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(file.absolutePath),
                                null,
                                ScanCompletedListener()
                            )
                            showToast(context,"Download completed successfully")
                        }
                        DownloadManager.STATUS_FAILED -> {
                            // Handle download failure
                            showToast(context,"Download failed")
                        }
                    }
                }

                cursor.close()
            }
        }
    }

    /**
     * Suspends until the download ends. The file is saved in the app's external files directory:
     * under Movies when the name ends in .mp4, so clip.mp4 goes to Movies and clip.m4a goes to
     * Music. Returns the File built from COLUMN_LOCAL_URI on success. Returns null on failure, on
     * removal, or when no local URI is reported.
     */
    suspend fun downloadFile(
        context: Context,
        fileName: String,
        fileUrl: String
    ): File? {
        return withContext(Dispatchers.IO) {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(Uri.parse(fileUrl))
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE
                )
            val downloadId =
                downloadManager.enqueue(
                    request.setDestinationInExternalFilesDir(
                        context,
                        when {
                            fileName.endsWith(".mp4") -> Environment.DIRECTORY_MOVIES
                            else -> Environment.DIRECTORY_MUSIC
                        },
                        fileName
                    )

                )
            // The this@DownloaderUtils qualifier is needed because the local val downloadId
            // shadows the property.
            this@DownloaderUtils.downloadId = downloadId
            downloadProgress = 0

            var isDownloadComplete = false

            var resultFile: File? = null

            // Polls until DownloadManager reports SUCCESSFUL or FAILED, or the download's row is
            // gone. No other status ends the loop.
            while (!isDownloadComplete) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val cursor: Cursor = downloadManager.query(query)

                if (cursor.moveToFirst()) {
                    // Get column indices based on the request
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val downloadedBytesIndex =
                        cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)

                    // Use default values of 0 if the column index is not found
                    val downloadStatus =
                        if (statusIndex != -1) cursor.getInt(statusIndex) else 0
                    val downloadedBytes =
                        if (downloadedBytesIndex != -1) cursor.getInt(downloadedBytesIndex) else 0
                    // A missing column gives 0, and the progress step below treats a total of 0 as
                    // unknown.
                    val totalBytes = if (totalBytesIndex != -1) cursor.getInt(totalBytesIndex) else 0

                    when (downloadStatus) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            isDownloadComplete = true
                            val localUri = if (uriIndex != -1) cursor.getString(uriIndex) else null
                            val filePath = localUri?.let { Uri.parse(it).path }
                            resultFile = filePath?.let { File(it) }

                            resultFile?.let {
                                // Ensure MediaScannerConnection scans the downloaded file
                                MediaScannerConnection.scanFile(
                                    context,
                                    arrayOf(it.absolutePath),
                                    null,
                                    ScanCompletedListener()
                                )
                            }
                        }

                        DownloadManager.STATUS_FAILED -> {
                            isDownloadComplete = true
                            Timber.tag("DownloadUtils").e("File download failed")
                        }

                        else -> {
                            // Calculate download progress; an unknown total (0 or -1) keeps the
                            // last percentage.
                            val progress = if (totalBytes > 0) (downloadedBytes.toFloat() / totalBytes * 100).toInt() else downloadProgress
                            // Broadcasting only when the value changes caps the updates at about
                            // one per percentage point. Receivers are registered with
                            // LocalBroadcastManager in this process and identify the download by
                            // EXTRA_DOWNLOAD_ID.
                            if (progress != downloadProgress) {
                                downloadProgress = progress

                                // Broadcast download progress to update UI
                                val intent =
                                    Intent("ACTION_DOWNLOAD_PROGRESS")
                                intent.putExtra("EXTRA_DOWNLOAD_ID", downloadId)
                                intent.putExtra(
                                    "EXTRA_DOWNLOAD_PROGRESS",
                                    downloadProgress
                                )
                                LocalBroadcastManager.getInstance(context)
                                    .sendBroadcast(intent)
                            }

                        }
                    }
                } else {
                    // The download was cancelled or removed from the system list.
                    isDownloadComplete = true
                }

                cursor.close()
                // The delay also runs after the final status, so the result is returned about 500
                // ms after the download ends.
                delay(500) // Check progress every 500ms
            }
            return@withContext resultFile
        }
    }

    /**
     * Writes to the output directory under fileName and returns that File. Returns null if any
     * step throws.
     */
    suspend fun mergeVideoWithAudio(
        context: Context,
        fileName: String,
        videoFile: File,
        audioFile: File
    ): File? {
        return withContext(Dispatchers.IO) {
            val videoFilePath = videoFile.absolutePath
            val audioFilePath = audioFile.absolutePath

            val outputFilePath = StringBuilder()
                .append(getOutputDirectory(context).absolutePath)
                .append(File.separator)
                .append(fileName)
                .toString()
            // The first video track and the first audio track are copied sample by sample into
            // one MPEG-4 file. A failure is caught, so the input files below are still deleted.
            var outputFile: File? = null
            try {
                // The merge notification is shown before muxing starts.
                showProgressNotification(context)
                val muxer = MediaMuxer(outputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                // In each input, the first track whose MIME type starts with video/ or audio/ is
                // selected and added to the muxer. If a file has no matching track, first() throws
                // NoSuchElementException, which the catch below handles. Every track must be added
                // before muxer.start().
                val tracks = listOf(videoFilePath to "video/", audioFilePath to "audio/").map { (path, mime) ->
                    val extractor = MediaExtractor().apply { setDataSource(path) }
                    val track = (0 until extractor.trackCount).first {
                        extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mime) == true
                    }
                    extractor.selectTrack(track)
                    extractor to muxer.addTrack(extractor.getTrackFormat(track))
                }
                muxer.start()
                // One buffer is reused for every sample and cleared before each read.
                val buffer = ByteBuffer.allocate(1024 * 1024)
                val info = MediaCodec.BufferInfo()
                // All video samples are written first, then all audio samples, each paired with
                // the muxer track index that addTrack returned.
                for ((extractor, track) in tracks) {
                    while (true) {
                        buffer.clear()
                        val size = extractor.readSampleData(buffer, 0)
                        // readSampleData returns a negative size at the end of the selected track.
                        if (size < 0) break
                        // Offset 0 and the sample's size, presentation time in microseconds and
                        // flags are copied from the extractor, so keyframe marks are kept.
                        info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                        muxer.writeSampleData(track, buffer, info)
                        extractor.advance()
                    }
                    extractor.release()
                }
                muxer.stop()
                muxer.release()
                // The File is set only after stop and release succeed, so a failure leaves it
                // null.
                outputFile = File(outputFilePath)
            } catch (exception: Exception) {
                exception.printStackTrace()
                showToast(context, "Video and audio merge failed!")
            }

            // Both input files are deleted whether or not the merge succeeded, so a failed merge
            // cannot be retried from them.
            File(videoFilePath).delete()
            File(audioFilePath).delete()

            return@withContext outputFile
        }
    }
}
