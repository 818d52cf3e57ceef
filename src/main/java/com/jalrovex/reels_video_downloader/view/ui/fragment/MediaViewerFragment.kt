/*
 * Shows one Instagram media item: Glide loads it as an image, and a video player is added when the
 * item is a video. The item is stored as JSON in the fragment arguments and parsed lazily on first
 * use, so a fragment the system recreates can still read it. stopPlayer lets the host stop
 * playback.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentMediaViewerBinding
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.skydoves.bindables.BindingFragment

class MediaViewerFragment() : BindingFragment<FragmentMediaViewerBinding>(R.layout.fragment_media_viewer) {

    // The item goes in the arguments, so a fragment the system recreates with the no-argument
    // constructor, after a rotation or a process restore, still has it.
    constructor(context: Context, post: InsPost, media: MediaItem) : this() {
        // Only the media item goes into the arguments; the context and post are not kept.
        arguments = bundleOf("media" to Gson().toJson(media))
    }

    private val media: MediaItem by lazy {
        // requireArguments throws if the fragment was built with the no-argument constructor and
        // given no arguments.
        Gson().fromJson(requireArguments().getString("media"), MediaItem::class.java)
    }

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

        with(Glide.with(requireContext())) {
            // The image is loaded for every item, whether or not it is a video.
            load(media.url)
                .into(binding.mediaPhotoView)

            // isVideo is nullable, and null is treated as not a video. A video with a null url
            // shows the frame but gets no source.
            if (media.isVideo == true) {
                binding.mediaVideoFrameLayout.visibility = View.VISIBLE
                media.url?.let { url ->

                    binding.videoPlayerView.setSource(url)
                }
            }
        }
    }

    fun stopPlayer() {
        // An IllegalStateException from stopping the player is caught and ignored, so it never
        // reaches the caller.
        try {
            binding.videoPlayerView.stopPlayer()
        } catch (e: IllegalStateException) {
        }
    }
}
