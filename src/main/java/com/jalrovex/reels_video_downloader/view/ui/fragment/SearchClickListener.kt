/*
 * Click handler for a SearchFragment that opens the media chooser, either directly or after
 * pasting the clipboard text into the search field.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.jalrovex.reels_video_downloader.extensions.getTextFromClipboard
import com.jalrovex.reels_video_downloader.extensions.toast

class SearchClickListener(private val fragment: SearchFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            PASTE_AND_SEARCH -> {
                try {
                    // The text is placed in searchUrlEditText before openMediaChooser is called.
                    // When the clipboard returns null, only a toast appears, and exceptions are
                    // caught and ignored.
                    getTextFromClipboard(fragment.requireContext())?.let {
                        fragment.binding.searchUrlEditText.setText(it)
                        fragment.openMediaChooser()
                    } ?: fragment.requireContext().toast("Clipboard is empty")
                } catch (_: Exception){
                }
            }
            else -> {
                fragment.openMediaChooser()
            }
        }
    }

    companion object {
        val PASTE_AND_SEARCH = 0
    }
}
