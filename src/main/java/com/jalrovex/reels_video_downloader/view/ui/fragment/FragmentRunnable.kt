package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.skydoves.bindables.BindingFragment

/**
 * ZERO_VALUE needs a BrowserFragment and any other action a GalleryFragment. A mismatch throws
 * ClassCastException.
 */
class FragmentRunnable(private val fragment: BindingFragment<*>, private val action: Int) : Runnable {
    override fun run() {
        when(action) {
            ZERO_VALUE -> (fragment as BrowserFragment).binding.progressBar.visibility =
                View.VISIBLE
            else -> (fragment as GalleryFragment).apply {
                initializeData()
                galleryBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        val ZERO_VALUE = 0
        val FIRST_VALUE = 1
    }
}
