/*
 * Callback receiving an id with separate video and audio URLs on a watch click.
 */
package com.jalrovex.reels_video_downloader.interfaces

interface RewardDialogListener {
    fun onWatchButtonClick(id: String,videoUrl: String,audioUrl: String)
}
