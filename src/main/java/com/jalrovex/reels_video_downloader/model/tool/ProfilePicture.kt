/*
 * Holds a username and profile picture URL, mapped by Gson from snake_case JSON keys.
 */
package com.jalrovex.reels_video_downloader.model.tool

import com.google.gson.annotations.SerializedName

data class ProfilePicture(
    @SerializedName("username")
    val username: String,
    @SerializedName("profile_pic_url")
    val profilePicUrl: String
)
