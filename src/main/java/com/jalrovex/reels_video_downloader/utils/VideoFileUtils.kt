/*
 * Lists media files from a folder as VideoFile entries and carries out single-file actions on
 * them: finding the MediaStore row, deleting, opening, sharing, and pulling a numeric ID out of
 * the name. getVideoId turns a path into a MediaStore ID, which deleteVideoFile and
 * fileIsDeletable use on Android 11 and later. On those versions deletion goes through a system
 * consent request started with the caller's launcher. Older versions ask through a dialog and
 * delete the file directly. Opening and sharing pass a FileProvider content URI and grant the
 * receiving app read access; the object holds no state.
 */
package com.jalrovex.reels_video_downloader.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.FileProvider
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.extensions.showConfirmationDialog
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.model.VideoFile
import java.io.File
import java.io.IOException
import java.util.Locale

object VideoFileUtils {

    /**
     * Returns the _ID of the first MediaStore row whose DATA column equals the exact path, or 0
     * when the query returns null or no row matches; fileIsDeletable reads 0 as "not indexed".
     */
    fun getVideoId(context: Context, filePath: String): Long {
        val contentResolver: ContentResolver = context.contentResolver
        val videoUri: Uri = MediaStore.Video.Media.getContentUri("external")

        // Query to get the video file associated with the provided file path
        val selection = "${MediaStore.Video.Media.DATA}=?"
        val selectionArgs = arrayOf(filePath)

        contentResolver.query(videoUri, arrayOf(MediaStore.Video.Media._ID), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToNext()) {
                val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                return cursor.getString(idIndex).toLong()
            }
        }

        return 0
    }

    fun deleteVideoFile(
        context: Context,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        videoFile: VideoFile,
        callback: (Boolean) -> Unit
    ) {
        // On Android 11 and later a system delete request is launched instead, and the callback is
        // not invoked here; the user's choice reaches the result handler the launcher was
        // registered with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val id = getVideoId(context, videoFile.filePath)

            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id)

            val deletePendingIntent = MediaStore.createDeleteRequest(
                context.contentResolver,
                listOf(uri)
            )

            launcher.launch(IntentSenderRequest.Builder(deletePendingIntent.intentSender).build())

        } else {

            // Choosing "no" closes the dialog without touching the file or calling the callback.
            context.showConfirmationDialog(yes = {
                try {
                    val file = File(videoFile.filePath)
                    if (file.exists()) {
                        // A failed delete goes to the error toast below.
                        if (!file.delete()) throw IOException("Delete failed")
                        context.toast(message = "Video file deleted successfully")
                        // The callback runs only when the file existed and was deleted.
                        callback(true)
                    } else {
                        context.toast(message = "File not found!")
                    }
                } catch (e: Exception) {
                    context.toast(message = "An error occurred while deleting the video file")
                }
            }, no = { })
        }
    }

    /**
     * On Android 11 and later a file counts as deletable only if MediaStore has indexed its path,
     * because the delete request needs its content URI; older versions always return true.
     */
    fun fileIsDeletable(context: Context, videoFile: VideoFile): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val id = getVideoId(context, videoFile.filePath)
            return id != 0L
        } else {
            return true
        }
    }

    /**
     * Only the first run of digits is checked. "reel_123456789012345.mp4" returns its 15-digit
     * run, but "clip2_123456789012345.mp4" matches "2" and returns null, as does any run that is
     * not 15 or 16 digits long.
     */
    fun getVideoIdFromFileName(videoFile: VideoFile): String? {
        // Regular expression to match numbers in the file name
        val regex = "\\d+".toRegex()
        val matchResult = regex.find(videoFile.fileName)

        val videoID = matchResult?.value

        return if (videoID?.length == 16 || videoID?.length == 15) {
            videoID
        } else {
            null
        }
    }

    /**
     * Returns an empty list when the directory is missing or listFiles returns null; otherwise
     * entries are ordered newest first by modification time.
     */
    fun loadVideos(context: Context, directory: File): ArrayList<VideoFile> {
        val videoFiles = ArrayList<VideoFile>()

        if (directory.exists()) {
            // Image and audio types are included as well as video.
            val supportedExtensions = setOf("mp4", "avi", "mkv", "jpg", "jpeg", "png", "mp3", "wav", "aac")
            val files = directory.listFiles(SupportedExtensionFilter(supportedExtensions))
                ?.sortedByDescending { it.lastModified() }

            files?.forEach { file ->
                val name = file.name
                val path = file.absolutePath
                // Formatting to two decimals and parsing back drops trailing zeros: 2,096,000
                // bytes / 1048000 = 2.0 gives "2.0 MB", and 1,572,000 bytes gives "1.5 MB".
                val size = "${String.format(Locale.US, "%.2f", file.length().toDouble() / 1048000).toDouble()} MB"
                val lastModified = file.lastModified()
                // Audio files get the bundled ic_audio drawable as an android.resource URI, while
                // every other file uses a file URI of itself.
                val thumbnailUri: Uri = if (file.extension.lowercase(Locale.getDefault()) in listOf("mp3", "wav", "aac")) {
                    Uri.parse("android.resource://${context.packageName}/${R.drawable.ic_audio}")
                } else {
                    Uri.fromFile(file)
                }
                videoFiles.add(VideoFile(name, path, size, lastModified, thumbnailUri))
            }
        }

        return videoFiles
    }

    /**
     * The authority must match the app's declared FileProvider, and the file must lie under its
     * configured paths, or getUriForFile throws IllegalArgumentException.
     */
    fun openVideoInPlayer(context: Context, videoFile: VideoFile) {
        val contentUri = FileProvider.getUriForFile(
            context,
            "com.jalrovex.reels_video_downloader.file_provider",
            File(videoFile.filePath)
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(contentUri, "video/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Checking before startActivity avoids ActivityNotFoundException; when nothing matches,
        // only a toast appears.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.toast(message = "No video player app available")
        }
    }

    fun shareVideo(context: Context, videoFile: VideoFile) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        val attachment = File(videoFile.filePath)
        // Only ActivityNotFoundException is caught, so errors such as one thrown by getUriForFile
        // reach the caller. A missing file makes the method return without any message.
        try {
            if (attachment.exists()) {
                val mimeTypes = arrayOf("video/*")
                sendIntent.type = "video/*"
                val attachmentUri = FileProvider.getUriForFile(
                    context,
                    "com.jalrovex.reels_video_downloader.file_provider",
                    attachment
                )
                // The URI is set in ClipData as well as EXTRA_STREAM, so the read grant from the
                // flags reaches the app picked in the chooser.
                sendIntent.clipData = ClipData(videoFile.fileName, mimeTypes, ClipData.Item(attachmentUri))
                sendIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                // This assignment replaces any flags already set on the intent rather than adding
                // to them.
                sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                context.startActivity(Intent.createChooser(sendIntent, "Share File"))
            }
        } catch (e: ActivityNotFoundException) {
            context.toast(message = "No application found to open this file.")
        }
    }

}
