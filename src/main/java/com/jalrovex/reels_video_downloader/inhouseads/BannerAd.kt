package com.jalrovex.reels_video_downloader.inhouseads

/**
 * One of the app maker's own apps shown in the menu's banner: an icon URL, a title, a subtitle
 * and its store page.
 */
data class BannerAd(
    val image: String,
    val title: String,
    val subtitle: String,
    val playstoreLink: String,
)
