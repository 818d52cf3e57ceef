/*
 * Runs as a WorkManager job on Dispatchers.IO. It reads videoId, videoUrl and audioUrl from input
 * data, then downloads the video and audio streams one after another into temporary files through
 * DownloaderUtils. It merges them into one MP4 and reports success only if the merge returns a
 * path.
 */
package com.jalrovex.reels_video_downloader.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing key fails the job before any download starts.
            val videoId = inputData.getString("videoId") ?: return@withContext Result.failure()
            val videoUrl = inputData.getString("videoUrl") ?: return@withContext Result.failure()
            val audioUrl = inputData.getString("audioUrl") ?: return@withContext Result.failure()

            val filename = "INS_VID_" + videoId + ".mp4"
            val tempViedeoFilename = "TEMP_INS_VID_" + videoId + ".mp4"
            // For videoId 42 this yields INS_VID_42.mp4 as output, with TEMP_INS_VID_42.mp4 and
            // TEMP_INS_VID_42.mp3 as temporaries.
            val tempAudioFilename = "TEMP_INS_VID_$videoId.mp3"

            val videoFile = DownloaderUtils.downloadFile(applicationContext, tempViedeoFilename, videoUrl)
            val audioFile = DownloaderUtils.downloadFile(applicationContext, tempAudioFilename, audioUrl)

            if (videoFile == null || audioFile == null) {
                return@withContext Result.failure()
            }

            val outputFilePath = DownloaderUtils.mergeVideoWithAudio(applicationContext, filename, videoFile, audioFile)

            if (outputFilePath != null) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
