/*
 * Runnable that brings a finished background result back to a fragment's views, with action
 * choosing both the target fragment and how the result is shown. Collections and stories each have
 * a loaded branch that stores the list and an error branch that writes a message, with a retry
 * callback, into the fragment's message layout. These four branches first clear the loading flag
 * and the swipe-refresh spinner, so the screen is not left refreshing. Tools errors are appended
 * to a progress log, and any other code sets the browser's site icon.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.graphics.Bitmap
import android.view.View
import com.chaquo.python.PyException
import com.jalrovex.reels_video_downloader.extensions.updateMessage
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.skydoves.bindables.BindingFragment

/**
 * Applies a loaded result to a fragment's views. The type of result follows action: String error
 * for COLLECTIONS_ERROR and STORIES_ERROR, List for COLLECTIONS_LOADED and STORIES_LOADED,
 * PyException for TOOLS_ERROR, Bitmap otherwise. A mismatch throws ClassCastException.
 */
class FragmentUpdateRunnable(private val fragment: BindingFragment<*>,private val result: Any, private val action: Int) : Runnable {
    override fun run() {
        when(action) {
            COLLECTIONS_ERROR -> {
                (fragment as CollectionsFragment).vm.isLoading = false
                fragment.binding.apply {
                    swipeRefreshLayout.isRefreshing = false
                    (result as String).let {
                        // The login check picks the text. When cookieManager reports a login, the
                        // title is generic and the body is the error string passed in. Otherwise
                        // an authentication title and login instructions replace the error. The
                        // lambda retries by calling loadMyCollections.
                        layoutMessage.root.updateMessage(
                            if (fragment.cookieManager.isLoggedIn()) "Something went wrong!" else "Authentication failure!",
                            if (fragment.cookieManager.isLoggedIn()) it else "Please log in to Instagram using the browser, then swipe down or click the refresh icon to load your saved posts. We load data on demand to prevent robotic activity warnings.",
                            { fragment.loadMyCollections() }
                        )
                    }
                }
            }
            COLLECTIONS_LOADED -> {
                (fragment as CollectionsFragment).vm.isLoading = false
                fragment.binding.apply {
                    swipeRefreshLayout.isRefreshing = false
                    (result as List<InsSavedPost>).let {
                        fragment.vm.myCollections = it
                        // A non-empty list makes the recycler view visible, while an empty one
                        // writes the no-saved-posts message.
                        if (it.isNotEmpty()) {
                            recyclerView.visibility = View.VISIBLE
                        }
                        if (it.isEmpty()) {
                            layoutMessage.root.updateMessage("No saved post found!","Please save some posts you see on Instagram, then swipe down or click the refresh icon to load your saved posts. We load data on demand to prevent robotic activity warnings.")
                        }
                    }
                }
            }
            STORIES_ERROR -> {
                (fragment as SearchFragment).viewModel.apply {
                    isLoading = false
                    fragment.binding.swipeRefreshView.isRefreshing = false
                    (result as String).let {
                        // This makes the same login-dependent choice as the collections error, but
                        // the retry lambda reloads stories.
                        fragment.binding.messageLayout.root.updateMessage(
                            if (fragment.cookieManager.isLoggedIn()) "Something went wrong!" else "Authentication failure!",
                            if (fragment.cookieManager.isLoggedIn()) it else "Please log in to Instagram using the browser, then swipe down or click the refresh icon to load your saved posts. We load data on demand to prevent robotic activity warnings.",
                            { fragment.loadStories() }
                        )
                    }
                }
            }
            STORIES_LOADED -> {
                (fragment as SearchFragment).viewModel.apply {
                    isLoading = false
                    fragment.binding.swipeRefreshView.isRefreshing = false
                    stories = emptyList()
                    (result as List<InsUser>).let {
                        stories = it
                        // The new list is also saved to preferences, and this happens even when it
                        // is empty.
                        fragment.preferences.storeUserList(it)
                        if (it.isEmpty()) {
                            fragment.binding.messageLayout.root.updateMessage(
                                "No stories found!",
                                "Please swipe down or click the refresh icon to load stories. We load data on demand to prevent robotic activity warnings.",
                            )
                        }
                    }
                }
            }
            TOOLS_ERROR -> {
                (fragment as ToolsFragment).binding.apply {
                        (result as PyException).let {
                        // The exception message is wrapped in newlines, so successive errors stay
                        // on separate lines of the log. The progress view is then hidden and the
                        // tools layout shown again.
                        progressResult.append("\n" + it.message + "\n")
                        downloadProgress.visibility = View.GONE
                        toolsLayoutView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                (fragment as BrowserFragment).apply {
                    (result as Bitmap).let {
                        binding.siteIcon.setImageBitmap(it)
                    }
                }
            }
        }
    }

    /**
     * Codes 0 to 4 map to the named branches. The site-icon branch has no constant, so callers
     * reach it with any other value.
     */
    companion object {
        val COLLECTIONS_ERROR = 0
        val COLLECTIONS_LOADED = 1
        val STORIES_ERROR = 2
        val STORIES_LOADED = 3
        val TOOLS_ERROR = 4
    }
}
