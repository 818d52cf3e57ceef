/*
 * Gson model for a detector reply: a success flag, a message and the detected items.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.annotations.SerializedName

data class DetectorResponse(
    @SerializedName("response") val response: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: ArrayList<Data>,
)
