/*
 * Loads a Python module through Chaquopy when the view model is created, and exposes bindable
 * screen state: loading and module flags, a toast message, and parsed Instagram results. Module
 * loading runs on the view model's coroutine scope. The outcome sets isModuleInitialized and
 * moduleMessage, then is announced through toast. Both download actions read the current
 * instagramPost, so it must be set before either is called.
 */
package com.jalrovex.reels_video_downloader.view.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.chaquo.python.PyException
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.jalrovex.reels_video_downloader.interfaces.VideoDownloaderListener
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.jalrovex.reels_video_downloader.model.parser.Formats
import com.jalrovex.reels_video_downloader.utils.DownloaderUtils
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LinkParsingViewModel : BindingViewModel() {

    /**
     * This is assigned only when loading succeeds, so reading it after a failure throws; check
     * isModuleInitialized first.
     */
    lateinit var module: PyObject // Store the Python module instance

    // Properties
    @get:Bindable
    var toast: String? by bindingProperty(null)
    @get:Bindable
    var isLoading: Boolean by bindingProperty(false)
    @get:Bindable
    var isModuleInitialized: Boolean by bindingProperty(false)
        /**
         * Only initializeData changes this value.
         */
        private set
    @get:Bindable
    var moduleMessage: String? by bindingProperty(null)

    @get:Bindable
    var videoUrl: String? by bindingProperty(null) // To hold the extracted video URL
    @get:Bindable
    var instagramPost: InsPost? by bindingProperty(null) // To hold the extracted post details
    @get:Bindable
    var stories by bindingProperty(emptyList<InsUser>()) // To hold the extracted story details

    init {
        Timber.d("injection DashboardViewModel")
        initializeData()
    }

    // Initialize the Python module
    private fun initializeData() {
        viewModelScope.launch {
            if (initializePyModule()) {
                isModuleInitialized = true
                moduleMessage = "Module initialized successfully!"
            } else {
                isModuleInitialized = false
                moduleMessage = "Failed to initialize module!"
            }
            // This runs after either branch, so success and failure are both reported.
            toast(moduleMessage)
        }
    }

    /**
     * Module lookup runs on the IO dispatcher. A PyException becomes false, while any other
     * exception still propagates.
     */
    private suspend fun initializePyModule(): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val python = Python.getInstance()
            module = python.getModule("link_parser") // Load Python script
            true
        } catch (e: PyException) {
            false
        }
    }

    // Clears the value first so the same message is announced again
    fun toast(title: String?) {
        toast = null
        toast = title
    }

    // Downloads the post owner's profile picture as a .jpg named after the shortcode
    fun downloadThumbnail(view: View) {
        viewModelScope.launch {
            // The !! operators throw inside the coroutine if there is no post or no profile
            // picture URL.
            DownloaderUtils.downloadFile(
                view.context,
                instagramPost?.shortcode!!,
                instagramPost?.ownerProfilePicUrl!!,
                ".jpg"
            )
        }
    }

    /**
     * The hosting context must implement VideoDownloaderListener, or the cast throws; the post and
     * format.url must both be non-null.
     */
    fun downloadVideo(view: View, format: Formats) {
        (view.context as VideoDownloaderListener).onDownloadFile(
            instagramPost?.shortcode!!,
            format.url!!,
            ".mp4"
        )
    }
}
