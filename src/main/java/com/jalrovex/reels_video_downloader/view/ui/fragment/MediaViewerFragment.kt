package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentMediaViewerBinding
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.skydoves.bindables.BindingFragment

class MediaViewerFragment(
    private val context: Context,
    post: InsPost,
    private val media: MediaItem
) : BindingFragment<FragmentMediaViewerBinding>(R.layout.fragment_media_viewer) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(Glide.with(context)) {
            // The image loads for every item, videos included.
            load(media.url)
                .into(binding.mediaPhotoView)

            // A null isVideo counts as not a video.
            if (media.isVideo == true) {
                binding.mediaVideoFrameLayout.visibility = View.VISIBLE
                // With a null URL the video frame is shown but the player gets no source.
                media.url?.let { url ->

                    binding.videoPlayerView.setSource(url)
                }
            }
        }
    }

    fun stopPlayer() {
        // An IllegalStateException from the player is swallowed, so callers can invoke this
        // whatever the player's state.
        try {
            binding.videoPlayerView.stopPlayer()
        } catch (e: IllegalStateException) {
        }
    }
}
