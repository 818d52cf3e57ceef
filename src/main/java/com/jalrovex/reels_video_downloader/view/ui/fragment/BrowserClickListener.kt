/*
 * Handles clicks on the browser controls of a BrowserFragment, with the action code given at
 * construction choosing the behaviour. One branch asks the package manager for a launch intent and
 * falls back to a toast. The other branches pass a URL to the fragment's loadInstagramUrl, taking
 * it either from the view model's browserUrl or from the clipboard.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.content.Intent
import android.view.View
import com.jalrovex.reels_video_downloader.extensions.findInstalledFacebookPackage
import com.jalrovex.reels_video_downloader.extensions.getTextFromClipboard
import com.jalrovex.reels_video_downloader.extensions.toast

/**
 * Chooses the browser button's behaviour by action. Any value other than OPEN_FACEBOOK_APP or
 * LOAD_CLIPBOARD_URL reloads the stored browser URL, the same as RELOAD_URL.
 */
class BrowserClickListener(private val fragment: BrowserFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            OPEN_FACEBOOK_APP -> {
                val app = findInstalledFacebookPackage(fragment.requireContext())
                val launchIntent =
                    fragment.requireContext().packageManager.getLaunchIntentForPackage(app)
                // getLaunchIntentForPackage returns null when the package has no launcher activity
                // or is not installed, so that case shows a toast instead of starting an activity.
                if (launchIntent != null) {
                    fragment.startActivity(launchIntent)
                } else {
                    fragment.requireContext().toast("App not available.")
                }
            }
            RELOAD_URL -> {
                try {
                    // A null browserUrl makes the reload do nothing, and any exception thrown
                    // while loading is caught and dropped.
                    fragment.viewModel.browserUrl?.let { browserUrl ->
                        fragment.loadInstagramUrl(browserUrl)
                    }
                } catch (_: Exception) {
                }
            }

            LOAD_CLIPBOARD_URL -> {
                try {
                    // The "Clipboard is empty" toast appears when getTextFromClipboard returns
                    // null. An empty but non-null string still goes to loadInstagramUrl.
                    getTextFromClipboard(fragment.requireContext())?.let { clipboardText ->
                        fragment.loadInstagramUrl(clipboardText)
                        fragment.requireContext().toast("Started searching...")
                    } ?: fragment.requireContext().toast("Clipboard is empty")
                } catch (_: Exception) {
                }
            }

            else -> {
                try {
                    fragment.viewModel.browserUrl?.let { browserUrl ->
                        fragment.loadInstagramUrl(browserUrl)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * These are plain Int values in the companion object, and the three must stay distinct for
         * the when to dispatch correctly.
         */
        val OPEN_FACEBOOK_APP = 0
        val RELOAD_URL = 1
        val LOAD_CLIPBOARD_URL = 2
    }
}
