/*
 * A full-screen player that reads a video id, a title and a source URL from intent extras and
 * plays the video in an AndExoPlayer view. The activity also listens to the player's button
 * callbacks. Download saves the file when both the id and the URL are set, share sends a link
 * built from the id, and the leading button closes the screen. Playback starts in onResume and
 * pauses in onPause, so it follows the activity lifecycle.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityVideoPlayerBinding
import com.jalrovex.reels_video_downloader.extensions.shareUrl
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.utils.DownloaderUtils
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener
import com.skydoves.bindables.BindingActivity

class VideoPlayerActivity :
    BindingActivity<ActivityVideoPlayerBinding>(R.layout.activity_video_player),
    AndExoPlayerListener {

    var videoId: String? = null
    var videoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turning off light appearance gives light bar icons, which stay visible on the black bar
        // colours set next.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK

        binding.videoPlayerView.setAndExoPlayerListener(this)

        // The videoName extra, when it is not empty, replaces the id-based title. For example, id
        // 123 with no name gives the title INS_VID_123.mp4.
        val id = intent.getStringExtra("videoId")
        if (!id.isNullOrEmpty()) {
            videoId = id
            binding.videoPlayerView.setTitle("INS_VID_$videoId.mp4")
        }
        val name = intent.getStringExtra("videoName")
        if (!name.isNullOrEmpty()) {
            binding.videoPlayerView.setTitle(name)
        }
        // Without a non-empty videoUrl extra, the player gets no source and videoUrl stays null,
        // so the download button then does nothing.
        val url = intent.getStringExtra("videoUrl")
        if (!url.isNullOrEmpty()) {
            videoUrl = url
            binding.videoPlayerView.setSource(url)
        }
    }

    override fun onExoBuffering() {
        super.onExoBuffering()
    }

    override fun onExoEnded() {
        super.onExoEnded()
    }

    override fun onExoIdle() {
        super.onExoIdle()
    }

    override fun onExoPlayerError(message: String?) {
        super.onExoPlayerError(message)
    }

    override fun onExoReady() {
        super.onExoReady()
    }

    override fun onDeleteButtonClick() {
        super.onDeleteButtonClick()
    }

    override fun onDownloadButtonClick() {
        // Both fields are set only from extras in onCreate. The !! below relies on this null check
        // just above.
        if (videoId != null && videoUrl != null) {
            toast("Video: Starting download!")
            DownloaderUtils.downloadFile(this, videoId!!, videoUrl!!, ".mp4")
        }
        super.onLeadingButtonClick()
    }

    override fun onShareButtonClick() {
        super.onLeadingButtonClick()
        // Sharing needs only the id, because the link is a fixed prefix followed by videoId. The
        // URL extra is not used here.
        if(!videoId.isNullOrEmpty()){
            shareUrl(this, "https://www.facebook.com/video.php?v=" + videoId)
        }

    }

    override fun onLeadingButtonClick() {
        super.onLeadingButtonClick()
        finish()
    }

    /**
     * The player starts on every resume, including the first one after onCreate, and pauses on
     * every pause, so playback follows whether the screen is showing.
     */
    override fun onResume() {
        binding.videoPlayerView.startPlayer()
        super.onResume()
    }

    override fun onPause() {
        binding.videoPlayerView.pausePlayer()
        super.onPause()
    }
}
