/*
 * Gson model for one detected video: its id, video and audio sources, a live-streaming flag stored
 * as a string, its width, thumbnail and a list of formats.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("videoID") val videoID: String?,
    @SerializedName("src") val src: String?,
    @SerializedName("audioSrc") val audioSrc: String?,
    @SerializedName("playbackIsLiveStreaming") val playbackIsLiveStreaming: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("videoFormats") val videoFormats: ArrayList<VideoFormats>,
)
