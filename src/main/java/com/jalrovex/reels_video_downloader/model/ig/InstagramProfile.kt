/*
 * Wraps the list of InsPost entries that Gson reads from the saved_post key.
 */
package com.jalrovex.reels_video_downloader.model.ig

import com.google.gson.annotations.SerializedName

data class InstagramProfile(
    @SerializedName("saved_post")
    val savedPost: ArrayList<InsPost>

)
