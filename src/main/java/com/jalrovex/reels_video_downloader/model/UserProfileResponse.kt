/*
 * Gson model for a user profile: avatar URL, user name and a description read from the "describe"
 * key. The fields are public vals that start as null, and no constructor or setter here assigns
 * them. toString prints the object as JSON.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class UserProfileResponse {

    @SerializedName("headUrl")
    val headUrl: String? = null

    @SerializedName("userName")
    val userName: String? = null

    @SerializedName("describe")
    val describe: String? = null

    override fun toString(): String = Gson().toJson(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileResponse) return false

        if (headUrl != other.headUrl) return false
        if (userName != other.userName) return false
        if (describe != other.describe) return false

        return true
    }

    /**
     * Example: with only userName "a" set, the result goes 0, then 31*0+97=97, then 31*97+0=3007.
     */
    override fun hashCode(): Int {
        var result = headUrl?.hashCode() ?: 0
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (describe?.hashCode() ?: 0)
        return result
    }

    companion object
}
