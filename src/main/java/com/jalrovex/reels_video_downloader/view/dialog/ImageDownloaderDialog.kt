/*
 * Shows one detected image and its actions in a bottom drawer. onCreate turns the JSON string
 * under the "data" argument into an ImageDetectorResponse with Gson. onCreateView binds it to the
 * layout, loads the thumbnail with Glide and hands menu selections to a callback that holds the
 * response and this fragment. onViewCreated then posts a dispatch runnable with a fixed code.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.dispatch.ActionDispatchRunnable

import com.applovin.impl.sdk.ad.ImageDownloaderDialogCallback
import com.bumptech.glide.Glide
import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.DialogImageDownloaderLayoutBinding
import com.jalrovex.reels_video_downloader.model.ImageDetectorResponse

class ImageDownloaderDialog : BottomDrawerFragment() {

    /**
     * Set only when arguments exist; without them, onCreateView reads it uninitialized and throws.
     */
    private lateinit var response: ImageDetectorResponse

    override fun configureBottomDrawer(): BottomDrawerDialog {
        return BottomDrawerDialog.build(requireContext()) {
            theme = R.style.Plain
        }
    }

    private lateinit var binding: DialogImageDownloaderLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the JSON string from the arguments
        arguments?.let {
            val response = it.getString("data")
            this.response = Gson().fromJson(response, ImageDetectorResponse::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogImageDownloaderLayoutBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.data = response

        val thumbnail = response.thumbUrl
        // No image request is made when the response has no thumbnail URL, so the photo view stays
        // empty.
        if (thumbnail != null) {
            Glide.with(root.context).load(thumbnail).into(binding.mediaPhotoView)
        }

        binding.bottomMenu.setOnItemSelectedListener(ImageDownloaderDialogCallback(19, response, this))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the action until the view is attached and laid out, after this method
        // returns.
        view.post(ActionDispatchRunnable(this, 14))
    }
}
