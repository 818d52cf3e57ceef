/*
 * Takes three strings as plain constructor parameters and keeps none as properties.
 */
package com.jalrovex.reels_video_downloader.model

class AppUserObject(userName: String, realName: String, profilePicUrl: String)
