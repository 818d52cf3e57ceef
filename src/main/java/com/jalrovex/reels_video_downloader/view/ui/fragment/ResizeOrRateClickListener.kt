/*
 * Handles two unrelated clicks chosen by action: toggling a gallery video player between fit and
 * zoom resize modes, or opening the app's store listing from a menu dialog. The toggle reads the
 * player's current mode, switches to the other one and updates the resize button's icon to match.
 * The store branch starts a view intent and then dismisses the dialog.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.jalrovex.reels_video_downloader.view.dialog.ConfirmDialog
import com.potyvideo.library.globalEnums.EnumResizeMode
import com.skydoves.bindables.BindingFragment
import dev.oneuiproject.oneui.R

/**
 * For TOGGLE_RESIZE_MODE, item is the clicked View inside a GalleryFragment. For any other action,
 * item is the ConfirmDialog to dismiss after the store page opens.
 */
class ResizeOrRateClickListener(private val fragment: BindingFragment<*>, private val item: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            TOGGLE_RESIZE_MODE -> (fragment as GalleryFragment).apply {
                (item as View).apply {
                    val drawableId: Int
                    // Only FIT switches to ZOOM, with the landscape-on icon. Any other current
                    // mode, ZOOM included, switches to FIT with the landscape-off icon.
                    if (galleryBinding.videoPlayerView.currResizeMode == EnumResizeMode.FIT) {
                        drawableId = R.drawable.ic_oui_ratio_landscape_on
                        galleryBinding.videoPlayerView.setResizeMode(EnumResizeMode.ZOOM)
                    } else {
                        drawableId = R.drawable.ic_oui_ratio_landscape_off
                        galleryBinding.videoPlayerView.setResizeMode(EnumResizeMode.FIT)
                    }

                    // The icon is resolved with the clicked view's context, which is in reach here
                    // because of the View apply scope.
                    val drawable = ContextCompat.getDrawable(context, drawableId)
                    galleryBinding.playerResizeModeButton.setImageDrawable(drawable)
                }
            }
            else -> (fragment as MenuFragment).apply {
                (item as ConfirmDialog).apply {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalrovex.reels_video_downloader")))
                    dismiss()
                }
            }
        }
    }

    companion object {
        val TOGGLE_RESIZE_MODE = 0
    }
}
