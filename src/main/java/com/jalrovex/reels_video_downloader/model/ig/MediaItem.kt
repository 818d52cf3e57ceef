/*
 * Gson maps one JSON media entry onto four nullable fields; any key missing from the input stays
 * null.
 */
package com.jalrovex.reels_video_downloader.model.ig

import com.google.gson.annotations.SerializedName

data class MediaItem(
    @SerializedName("pk") val storyPk: String? = null,
    @SerializedName("caption") val storyCaption: String? = null,
    @SerializedName("is_video") val isVideo: Boolean? = null,
    @SerializedName("url") val url: String? = null,
)
