/*
 * Holds basic Instagram user details; every field defaults to an empty string.
 */
package com.jalrovex.reels_video_downloader.model.ig

data class InsUser(
    var userName: String = "",
    var userId: String = "",
    var realName: String = "",
    var profilePictureUrl: String = ""
)
