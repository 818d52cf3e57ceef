/*
 * Holds one video format's details as Gson maps them from JSON keys; every field is nullable and
 * defaults to null.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.annotations.SerializedName

data class VideoFormats(
    @SerializedName("codecs")
    val codecs: String? = null,

    @SerializedName("mimeType")
    val mimeType: String? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("qualityLabel")
    val qualityLabel: String? = null,

    @SerializedName("baseUrl")
    val baseUrl: String? = null
)
