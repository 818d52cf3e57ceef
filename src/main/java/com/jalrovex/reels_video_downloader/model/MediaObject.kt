/*
 * Gson model for one media post: ids, type codes, author, caption, thumbnail and post URLs, a
 * login flag, all media URLs, a single media URL and a file path. Only mediaType and allMediaUrls
 * can be read from outside, and the rest are private. Gson still reads and writes the private
 * fields through reflection. As a data class, its copy, equals and hashCode cover all thirteen
 * constructor properties.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class MediaObject(
    @SerializedName("mediaId") private val mediaId: Long,
    @SerializedName("mediaCode") private val mediaCode: String,
    @SerializedName("mediaType") val mediaType: Int,
    @SerializedName("productType") private val productType: Int,
    @SerializedName("userName") private val userName: String,
    @SerializedName("profilePicUrl") private val profilePicUrl: String,
    @SerializedName("textAndHashtags") private val textAndHashtags: String,
    @SerializedName("thumbnailUrl") private val thumbnailUrl: String,
    @SerializedName("postUrl") private val postUrl: String,
    @SerializedName("isNeedLogin") private val isNeedLogin: Boolean,
    @SerializedName("allMediaUrls") val allMediaUrls: ArrayList<String>,
    @SerializedName("mediaUrl") private val mediaUrl: String,
    @SerializedName("filePath") private var filePath: String,
    ) {

    /**
     * Serialises a copy whose mediaUrl is the first entry of allMediaUrls, or "" when that list is
     * empty, and leaves this object unchanged; with ["a","b"] the JSON shows mediaUrl "a".
     */
    override fun toString(): String = Gson().toJson(copy(mediaUrl = if (allMediaUrls.isNotEmpty()) allMediaUrls[0] else ""))

    companion object {
        private val gson = Gson()
    }
}
