/*
 * Gson model that maps snake_case JSON keys such as image_id and thumb_url to camelCase properties
 * of one image result.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.annotations.SerializedName

data class ImageDetectorResponse(
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("thumb_url") val thumbUrl: String?,
    @SerializedName("media_type") val mediaType: String?,
    @SerializedName("is_story") val isStory: Boolean?,
)
