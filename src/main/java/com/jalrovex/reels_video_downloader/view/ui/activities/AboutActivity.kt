/*
 * Sets up the about screen. It binds this activity as the layout's dispatcher, gives each of three
 * buttons an AboutClickListener with its own action index, and fills in the version text from a
 * fixed string.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.os.Bundle
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityAboutBinding
import com.skydoves.bindables.BindingActivity

class AboutActivity : BindingActivity<ActivityAboutBinding>(R.layout.activity_about) {

    companion object {
        /**
         * Base index for the listeners' actions. Changing it shifts all three indexes together.
         */
        const val FIRST_ACTION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setDispatcher(this)

        // The three listeners get FIRST_ACTION, +1 and +2, which is 0, 1 and 2 with the current
        // value.
        binding.infoButton.setOnClickListener(AboutClickListener(this, FIRST_ACTION))
        binding.otherApp.setOnClickListener(AboutClickListener(this, FIRST_ACTION + 1))
        binding.privacyPolicy.setOnClickListener(AboutClickListener(this, FIRST_ACTION + 2))

        // The version is hard-coded here rather than read from package info, so it must be kept in
        // step by hand.
        val version = "Version 1.0.2"
        binding.appVersion.text = version
    }
}
