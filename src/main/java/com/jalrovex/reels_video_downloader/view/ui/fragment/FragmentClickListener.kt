package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.jalrovex.reels_video_downloader.utils.VideoFileUtils
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import com.skydoves.bindables.BindingFragment

/**
 * ZERO_VALUE needs a CollectionsFragment, FIRST_VALUE a GalleryFragment, and any other value a
 * MenuFragment hosted by a BaseActivity. Otherwise the cast throws.
 */
class FragmentClickListener(private val fragment: BindingFragment<*>, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ZERO_VALUE -> {
                (fragment as CollectionsFragment).loadMyCollections()
            }
            FIRST_VALUE -> {
                (fragment as GalleryFragment).apply {
                    // Nothing opens while no video is selected for playing.
                    viewModel.playingVideo?.let{
                        VideoFileUtils.openVideoInPlayer(requireContext(),it)
                    }
                }
            }
            else -> {
                ((fragment as MenuFragment).activity as BaseActivity).purchaseProduct()
            }
        }

    }

    companion object {
        val ZERO_VALUE = 0
        val FIRST_VALUE = 1
    }
}
