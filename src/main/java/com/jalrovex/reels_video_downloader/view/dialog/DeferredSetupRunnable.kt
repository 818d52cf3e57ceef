/*
 * Holds deferred work for MediaChooserDialog that runs later as a Runnable. It either expands the
 * drawer or starts the media fetch that matches the dialog's requestType. Fetches run as
 * coroutines in the dialog's viewModelScope, so they are tied to the ViewModel's lifetime rather
 * than to this runnable. Request types 0 and 1 first check that postUrl is an Instagram URL and
 * show a toast otherwise; type 2 needs no URL, and unknown types do nothing.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import androidx.lifecycle.viewModelScope

import com.jalrovex.reels_video_downloader.extensions.cleanInstagramUrl
import com.jalrovex.reels_video_downloader.extensions.extractUsername
import com.jalrovex.reels_video_downloader.extensions.isInstagramUrl
import com.jalrovex.reels_video_downloader.extensions.toast

import kotlinx.coroutines.launch

// Mode 0 expands the drawer; any other mode loads media for the dialog's request type
class DeferredSetupRunnable(
    private val dialog: MediaChooserDialog,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                dialog.expandWithBehaivor()
            }

            else -> {
                when (dialog.requestType) {
                    0 -> {
                        val postUrl = dialog.postUrl
                        if (postUrl.isInstagramUrl()) {
                            // Drops the query string before cleaning, so a link ending in ?a=1
                            // keeps only the part before the question mark.
                            val cleanedUrl = postUrl.substringBefore("?").cleanInstagramUrl()
                            dialog.viewModel.viewModelScope.launch {
                                getInstagramPost(dialog, cleanedUrl)
                            }
                        } else {
                            dialog.requireContext().toast("Invalid Instagram URL!")
                        }
                    }
                    1 -> {
                        val postUrl = dialog.postUrl
                        if (postUrl.isInstagramUrl()) {
                            val url = postUrl.substringBefore("?")
                            // The username is taken from the untrimmed URL, query included, while
                            // the fetch uses the trimmed one.
                            val username = postUrl.extractUsername()
                            val userList =
                                dialog.sharedPrefRepositoryLazy.value.retrieveUserList(false).orEmpty()
                            val userId = userList.find { it.userName == username }?.userId
                            dialog.viewModel.viewModelScope.launch {
                                getUserStoryByURL(dialog, url, userId)
                            }
                        } else {
                            dialog.requireContext().toast("Invalid Instagram URL!")
                        }
                    }
                    2 -> {
                        dialog.viewModel.viewModelScope.launch {
                            getUserStories(dialog)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
