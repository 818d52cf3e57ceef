/*
 * Turns a tap in the image dialog's bottom menu into one action on the detected image's thumbnail
 * URL, then closes the dialog with dismissWithBehavior. Download goes through the hosting
 * activity, which must implement VideoDownloaderListener; share goes to shareUrl; copy writes a
 * plain-text clip labelled INS_IMG and shows a toast. A null URL skips the action, but the dialog
 * still closes. An item id outside the four cases does nothing and leaves the dialog open.
 */
package com.applovin.impl.sdk.ad

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.google.android.material.navigation.NavigationBarView
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.extensions.shareUrl
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.interfaces.VideoDownloaderListener
import com.jalrovex.reels_video_downloader.model.ImageDetectorResponse

/**
 * The app's own listener for ImageDownloaderDialog's bottom menu (mode 19, the only one), not
 * AppLovin's: download, share or copy the detected image's link, or close. Like its twin
 * VideoFileDialogCallback, a tap never leaves the item selected.
 */
class ImageDownloaderDialogCallback(val mode: Int, private val response: ImageDetectorResponse, private val dialog: BottomDrawerFragment) :
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Read once, so every branch acts on the same URL.
        val url = response.thumbUrl
        when (item.itemId) {
            R.id.bvn_download -> {
                if (url != null) {
                    (dialog.requireActivity() as VideoDownloaderListener)
                        .onDownloadFile(response.imageId.toString(), url, ".jpg")
                }
                dialog.dismissWithBehavior()
            }

            R.id.bvn_share -> {
                if (url != null) shareUrl(dialog.requireActivity(), url)
                dialog.dismissWithBehavior()
            }

            R.id.bvn_copy -> {
                if (url != null) {
                    (dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("INS_IMG", url))
                    dialog.requireContext().toast("Link copied")
                }
                dialog.dismissWithBehavior()
            }

            R.id.bvn_close -> dialog.dismissWithBehavior()
        }
        return false
    }
}
