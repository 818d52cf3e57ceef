/*
 * Two download callbacks keyed by id: a list of media items, or one URL with its extension.
 */
package com.jalrovex.reels_video_downloader.interfaces

import com.jalrovex.reels_video_downloader.model.ig.MediaItem

interface VideoDownloaderListener {
    fun onDownloadMediaFiles(id: String, media: ArrayList<MediaItem>)
    fun onDownloadFile(id: String, url: String, extension: String)
}
