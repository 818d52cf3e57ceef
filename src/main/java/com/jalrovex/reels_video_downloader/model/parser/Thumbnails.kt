/*
 * Gson binds one entry of VideoInfo's thumbnails array: its url and id.
 */
package com.jalrovex.reels_video_downloader.model.parser

import com.google.gson.annotations.SerializedName

data class Thumbnails(
    @SerializedName("url") val url: String?,
    @SerializedName("id") val id: String?
)
