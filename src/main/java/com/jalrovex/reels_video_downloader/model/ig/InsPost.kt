/*
 * Models an Instagram post or story as Gson reads it from snake_case JSON keys, carrying nested
 * MediaItem entries in media and a postType derived from isStory.
 */
package com.jalrovex.reels_video_downloader.model.ig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; Gson can call it,
 * leaving absent keys at these defaults: null for scalars and an empty media list.
 */
data class InsPost(
    @SerializedName("post_url")
    var postUrl: String? = null,

    @SerializedName("shortcode")
    var shortcode: String? = null,

    @SerializedName("owner_username")
    var ownerUsername: String? = null,

    @SerializedName("owner_id")
    var ownerId: String? = null,

    @SerializedName("owner_profile_pic_url")
    var ownerProfilePicUrl: String? = null,

    @SerializedName("date_utc")
    var dateUtc: String? = null,

    @SerializedName("caption")
    var caption: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("likes")
    var likes: Int? = null,

    @SerializedName("comments")
    var comments: Int? = null,

    @SerializedName("is_video")
    var isVideo: Boolean? = null,

    @SerializedName("is_story")
    var isStory: Boolean? = null,

    @SerializedName("video_url")
    var videoUrl: String? = null,

    @SerializedName("media")
    var media: ArrayList<MediaItem> = ArrayList(),

    @SerializedName("is_sponsored")
    var isSponsored: Boolean? = null,

    @SerializedName("alt_text")
    var altText: String? = null
) {
    // Follows isStory; no backing field, so Gson neither writes nor reads it.
    val postType: PostType
        get() = if (isStory == true) PostType.STORY else PostType.POST
}
