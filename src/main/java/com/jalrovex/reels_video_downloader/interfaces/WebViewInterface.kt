/*
 * Receives calls from JavaScript in a WebView and opens a download dialog for each one. Both
 * methods follow one path: build a dialog fragment, put the received string under "data" in its
 * arguments, and add it under a tag through the host activity's fragment manager. Image data goes
 * to an image download dialog. A post URL goes to a media chooser, which also gets a request type
 * taken from the story flag.
 */
package com.jalrovex.reels_video_downloader.interfaces

import android.os.Bundle
import android.webkit.JavascriptInterface

import androidx.fragment.app.Fragment

import com.jalrovex.reels_video_downloader.model.MediaRequestType
import com.jalrovex.reels_video_downloader.view.dialog.ImageDownloaderDialog
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.ui.fragment.BrowserFragment

import timber.log.Timber

class WebViewInterface(internal val fragment: BrowserFragment) {



    /**
     * Only methods with this annotation can be called from the page's JavaScript through this
     * object.
     */
    @JavascriptInterface
    fun onReceiveImageData(data: String) {
        Timber.d("FBVideo: processImage, $data")
        val dialogFragment: Fragment = ImageDownloaderDialog()
        val newBundle = Bundle().apply {
            putString("data", data)
        }
        dialogFragment.arguments = newBundle
        // Adding the dialog without a container just shows it. A detached fragment adds nothing, and
        // after the activity saved its state the dialog shows when the activity starts again.
        fragment.activity?.supportFragmentManager?.beginTransaction()?.add(dialogFragment, "download_image")
            ?.commitAllowingStateLoss()
    }

    @JavascriptInterface
    fun onReceivedPostURL(url: String, isStory: Boolean) {

        val dialogFragment: Fragment = MediaChooserDialog()
        val newBundle = Bundle().apply {
            putString("data", url)
            // A true isStory stores the story code (1) and false stores the reels code (0), as an
            // int under "requestType" next to the URL.
            putInt("requestType", if (isStory) MediaRequestType.REPONSE_TYPE_STORY else MediaRequestType.REPONSE_TYPE_REELS)
        }
        dialogFragment.arguments = newBundle
        // add does not replace a fragment with the same tag, so each call adds a new
        // "media_chooser" dialog even if one is already there.
        fragment.activity?.supportFragmentManager?.beginTransaction()?.add(dialogFragment, "media_chooser")
            ?.commitAllowingStateLoss()
    }

}
