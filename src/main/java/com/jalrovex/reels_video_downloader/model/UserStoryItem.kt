/*
 * Mutable holder for a story user's name, id, full name and picture URL. toString prints each
 * value on its own line under snake_case labels, and it labels fullName as real_name.
 */
package com.jalrovex.reels_video_downloader.model

class UserStoryItem {
    override fun toString(): String {
        return """
             userName : $userName
             user_id : $userId
             real_name : $fullName
             profile_picture_url : $profilePictureUrl
             """.trimIndent()
    }

    var userName: String? = null

    var userId: String? = null

    var fullName: String? = null

    var profilePictureUrl: String? = null
}
