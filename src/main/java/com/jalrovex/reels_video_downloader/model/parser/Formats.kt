/*
 * Gson binds one entry of the formats array inside VideoInfo to this class, matching snake_case
 * JSON keys through SerializedName; VideoInfo holds a list of these.
 */
package com.jalrovex.reels_video_downloader.model.parser

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values differ in type: width, height, fps and filesize are Strings, so Gson
 * stores a JSON number there as its text and callers must parse it, while filesize_approx is a
 * Long and tbr and abr are Doubles.
 */
data class Formats(
    @SerializedName("format_id") val formatId: String?,
    @SerializedName("manifest_url") val manifestUrl: String?,
    @SerializedName("ext") val ext: String?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("tbr") val tbr: Double?,
    @SerializedName("fps") val fps: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("format_note") val formatNote: String?,
    @SerializedName("filesize") val fileSize: String?,
    @SerializedName("filesize_approx") val fileSizeApprox: Long?,
    @SerializedName("container") val container: String?,
    @SerializedName("vcodec") val vcodec: String?,
    @SerializedName("acodec") val acodec: String?,
    @SerializedName("dynamic_range") val dynamicRange: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("protocol") val protocol: String?,
    @SerializedName("resolution") val resolution: String?,
    @SerializedName("aspect_ratio") val aspectRatio: String?,
    @SerializedName("audio_ext") val audioExt: String?,
    @SerializedName("video_ext") val videoExt: String?,
    @SerializedName("abr") val abr: Double?,
    @SerializedName("format") val format: String?,
)
