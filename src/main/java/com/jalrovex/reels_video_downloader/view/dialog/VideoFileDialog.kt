/*
 * Shows one saved video in a bottom drawer. onCreate reads the VideoFile parcelable from the
 * arguments. onCreateView binds it to the layout and routes bottom-menu picks to a
 * VideoFileDialogCallback. onViewCreated posts a dispatch runnable with a fixed code. A second
 * callback instance receives the results of intent senders started through intentSenderLauncher.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import app.dispatch.ActionDispatchRunnable

import compat.PackageFlags

import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.DialogVideoFileLayoutBinding
import com.jalrovex.reels_video_downloader.model.VideoFile

class VideoFileDialog : BottomDrawerFragment() {

    var videoFile: VideoFile? = null

    override fun configureBottomDrawer(): BottomDrawerDialog {
        return BottomDrawerDialog.build(requireContext()) {
            theme = R.style.Plain
        }
    }

    private lateinit var binding: DialogVideoFileLayoutBinding

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; registering once the fragment has started throws.
     */
    val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), VideoFileDialogCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve and parse the video file data from arguments
        arguments?.let {
            // API 33 and up go through PackageFlags; older versions use the deprecated untyped
            // getParcelable with the "videoFile" key.
            videoFile = if (Build.VERSION.SDK_INT >= 33) {
                PackageFlags.getParcelableArgument(it)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("videoFile")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVideoFileLayoutBinding.inflate(inflater, container, false)
        // When the argument is missing, the binding's video variable is left unset.
        videoFile?.let { binding.video = it }
        binding.bottomMenu.setOnItemSelectedListener(VideoFileDialogCallback(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(ActionDispatchRunnable(this, 16))
    }
}
