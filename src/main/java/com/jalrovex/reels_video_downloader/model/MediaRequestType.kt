package com.jalrovex.reels_video_downloader.model

/**
 * Int codes for the requestType bundle argument, where 0 means reels and 1 means story.
 */
class MediaRequestType {

    companion object {
        const val REPONSE_TYPE_REELS: Int = 0
        const val REPONSE_TYPE_STORY: Int = 1
    }
}
