/*
 * Describes one video file and, through @Parcelize, can travel between Android components as a
 * Parcelable.
 */
package com.jalrovex.reels_video_downloader.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoFile(
    val fileName: String,
    val filePath: String,
    val fileSizeInMB: String,
    val lastModified: Long?,
    val thumbnail: Uri?
) : Parcelable
