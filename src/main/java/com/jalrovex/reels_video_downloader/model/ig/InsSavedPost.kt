/*
 * Models one saved post entry read by Gson, pairing owner and link strings with a numeric media id
 * and type codes.
 */
package com.jalrovex.reels_video_downloader.model.ig

import com.google.gson.annotations.SerializedName

/**
 * When the JSON omits those keys, mediaId stays 0, and mediaType and productType stay -1.
 */
data class InsSavedPost(
    @SerializedName("post_url")
    var postUrl: String? = null,

    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null,

    @SerializedName("shortcode")
    var shortcode: String? = null,

    @SerializedName("owner_username")
    var ownerUsername: String? = null,

    @SerializedName("owner_id")
    var ownerId: String? = null,

    @SerializedName("owner_profile_pic_url")
    var ownerProfilePicUrl: String? = null,

    @SerializedName("media_id")
    var mediaId: Long = 0,

    @SerializedName("media_type")
    var mediaType: Int = -1,

    @SerializedName("product_type")
    var productType: Int = -1

)
