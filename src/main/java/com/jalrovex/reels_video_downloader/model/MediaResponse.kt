/*
 * Gson model holding a display URL and a video URL, both private and nullable. equals and hashCode
 * compare the pair, and a null field hashes as 0.
 */
package com.jalrovex.reels_video_downloader.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class MediaResponse {
    @SerializedName("displayUrl")
    private val displayUrl: String? = null

    @SerializedName("videoUrl")
    private val videoUrl: String? = null

    /**
     * Builds a new Gson on each call; by default Gson leaves out null fields, so a response with
     * both URLs null prints {}.
     */
    override fun toString(): String = Gson().toJson(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaResponse) return false

        if (displayUrl != other.displayUrl) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayUrl?.hashCode() ?: 0
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    companion object
}
