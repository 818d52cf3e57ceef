/*
 * Dispatches a click to one of three fragment actions by Int code: reloading collections, opening
 * the currently playing video in an external player through VideoFileUtils, or starting a purchase
 * on the host activity.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.jalrovex.reels_video_downloader.utils.VideoFileUtils
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import com.skydoves.bindables.BindingFragment

/**
 * LOAD_COLLECTIONS needs a CollectionsFragment, OPEN_IN_PLAYER a GalleryFragment, and any other
 * value a MenuFragment hosted by a BaseActivity. Otherwise the cast throws.
 */
class FragmentClickListener(private val fragment: BindingFragment<*>, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            LOAD_COLLECTIONS -> {
                (fragment as CollectionsFragment).loadMyCollections()
            }
            OPEN_IN_PLAYER -> {
                (fragment as GalleryFragment).apply {
                    // When playingVideo is null, the click does nothing.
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

    /**
     * The purchase branch has no constant, so any code other than 0 or 1 reaches it.
     */
    companion object {
        val LOAD_COLLECTIONS = 0
        val OPEN_IN_PLAYER = 1
    }
}
