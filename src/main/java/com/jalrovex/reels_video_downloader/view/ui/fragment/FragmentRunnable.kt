/*
 * Runnable that is posted to apply a UI change to a fragment: either showing the browser's
 * progress bar, or reloading the gallery data and then stopping its swipe-refresh spinner.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.skydoves.bindables.BindingFragment

/**
 * SHOW_BROWSER_PROGRESS needs a BrowserFragment and any other action a GalleryFragment. A mismatch
 * throws ClassCastException.
 */
class FragmentRunnable(private val fragment: BindingFragment<*>, private val action: Int) : Runnable {
    override fun run() {
        when(action) {
            SHOW_BROWSER_PROGRESS -> (fragment as BrowserFragment).binding.progressBar.visibility =
                View.VISIBLE
            else -> (fragment as GalleryFragment).apply {
                initializeData()
                galleryBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        val SHOW_BROWSER_PROGRESS = 0
        /**
         * RELOAD_GALLERY is never matched by name in the when; it reaches the gallery branch
         * through else.
         */
        val RELOAD_GALLERY = 1
    }
}
