/*
 * Explains the premium upgrade in a bottom drawer and offers watching ads instead. onCreate copies
 * the id, video URL and audio URL from the arguments into fields, each staying null when its key
 * is absent. onCreateView inflates the layout, wires the watch button to a listener that holds
 * this fragment and a fixed code, and fills in the description. onViewCreated posts a dispatch
 * runnable with another code.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.dispatch.ActionDispatchRunnable

import com.applovin.mediation.nativeAds.DialogButtonClickListener
import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.DialogRewardLayoutBinding

class RewardDialog : BottomDrawerFragment() {

    /**
     * Internal, so other classes in the module can read these values once onCreate has run.
     */
    internal var id: String? = null
    internal var videoUrl: String? = null
    internal var audioUrl: String? = null

    override fun configureBottomDrawer(): BottomDrawerDialog {
        return BottomDrawerDialog.build(requireContext()) {
            theme = R.style.Plain
        }
    }

    private lateinit var binding: DialogRewardLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the id and media URLs from arguments
        arguments?.let {
            id = it.getString("id", null)
            videoUrl = it.getString("videoUrl", null)
            audioUrl = it.getString("audioUrl", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRewardLayoutBinding.inflate(inflater, container, false)

        binding.watchButton.setOnClickListener(DialogButtonClickListener(this, 9))

        // trimIndent removes the raw string's common indentation and its blank first and last
        // lines, leaving one paragraph.
        binding.premiumDescription.text = """
            Upgrade to the premium version of Reels Video Downloader to enjoy an ad-free experience and access to all tools. Alternatively, you can watch video ads to unlock tools. By watching ads, you can experience all the tools. Choose your preferred tools and enjoy the ultimate media downloading experience.
        """.trimIndent()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(ActionDispatchRunnable(this, 15))
    }
}
