/*
 * Shows the how-to-download screen by binding this activity as the layout's dispatcher and giving
 * the layout a new HowToDownloadAdapter. Everything else on the screen is left to the layout and
 * the adapter.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.os.Bundle
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityHowToDownloadBinding
import com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter
import com.skydoves.bindables.BindingActivity

class HowToDownloadActivity : BindingActivity<ActivityHowToDownloadBinding>(R.layout.activity_how_to_download) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            // this@HowToDownloadActivity is needed because inside apply, this is the binding.
            setDispatcher(this@HowToDownloadActivity)
            setHowToAdapter(HowToDownloadAdapter())
        }
    }

}
