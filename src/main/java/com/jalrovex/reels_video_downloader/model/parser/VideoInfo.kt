/*
 * Gson binds the top-level JSON object of a parsed video to this class, one property per
 * snake_case key named in SerializedName. It nests the formats array as Formats entries and the
 * thumbnails array as Thumbnails entries. It also carries top-level keys such as url, ext,
 * format_id, protocol and resolution, whose names repeat those found in each Formats entry.
 */
package com.jalrovex.reels_video_downloader.model.parser

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Keys absent from the JSON leave nullable fields null. Unlike in Formats, vbr, abr and tbr here
 * are Strings, so a JSON number arrives as its text. view_count, concurrent_view_count, timestamp
 * and quality are Ints, and duration is a Double. Keys that begin with an underscore map to
 * FormatSortFields and HasDrm through SerializedName.
 */
data class VideoInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("uploader") val uploader: String?,
    @SerializedName("uploader_id") val uploaderId: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("view_count") val viewCount: Int?,
    @SerializedName("concurrent_view_count") val concurrentViewCount: Int?,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("id") val id: String?,
    @SerializedName("formats") val formats: ArrayList<Formats>,
    @SerializedName("timestamp") val timestamp: Int?,
    @SerializedName("_format_sort_fields") val FormatSortFields: ArrayList<String>,
    @SerializedName("original_url") val originalUrl: String?,
    @SerializedName("webpage_url") val webpageUrl: String?,
    @SerializedName("webpage_url_basename") val webpageUrlBasename: String?,
    @SerializedName("webpage_url_domain") val webpageUrlDomain: String?,
    @SerializedName("extractor") val extractor: String?,
    @SerializedName("extractor_key") val extractorKey: String?,
    @SerializedName("playlist") val playlist: String?,
    @SerializedName("playlist_index") val playlistIndex: String?,
    @SerializedName("thumbnails") val thumbnails: ArrayList<Thumbnails>,
    @SerializedName("display_id") val displayId: String?,
    @SerializedName("fulltitle") val fulltitle: String?,
    @SerializedName("duration_string") val durationString: String?,
    @SerializedName("upload_date") val uploadDate: String?,
    @SerializedName("requested_subtitles") val requestedSubtitles: String?,
    @SerializedName("_has_drm") val HasDrm: String?,
    @SerializedName("format_id") val formatId: String?,
    @SerializedName("quality") val quality: Int?,
    @SerializedName("url") val url: String?,
    @SerializedName("ext") val ext: String?,
    @SerializedName("protocol") val protocol: String?,
    @SerializedName("resolution") val resolution: String?,
    @SerializedName("dynamic_range") val dynamicRange: String?,
    @SerializedName("aspect_ratio") val aspectRatio: String?,
    @SerializedName("video_ext") val videoExt: String?,
    @SerializedName("audio_ext") val audioExt: String?,
    @SerializedName("vbr") val vbr: String?,
    @SerializedName("abr") val abr: String?,
    @SerializedName("tbr") val tbr: String?,
    @SerializedName("format") val format: String?
)
