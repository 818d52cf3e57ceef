/*
 * Handles clicks in the media viewer. Action 0 shares the current post's URL, and any other action
 * downloads the media item shown at the activity's current position. For a download,
 * activity.startDownload builds a function that checkProFeatureAndStartDownload wraps. That
 * function runs only if write permission is already granted.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.view.View
import com.jalrovex.reels_video_downloader.extensions.shareUrl

class MediaViewerClickListener(
    private val activity: MediaViewerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                activity.vm.instagramPost?.postUrl?.let {
                    shareUrl(activity, it)
                }
            }
            else -> {
                activity.vm.instagramPost?.let {
                    // The ?. guards only a null media list, so currentPosition must already be a
                    // valid index into it.
                    it.media?.get(activity.currentPosition)?.let {
                        // The isVideo flag picks both the toast label and the extension: true
                        // gives "Video" and ".mp4", while false or null gives "Image" and ".jpg".
                        val startDownloadFunction = activity.startDownload(
                            "${if (it.isVideo == true) "Video" else "Image"}: Starting download!",
                            it,
                            if (it.isVideo == true) ".mp4" else ".jpg"
                        )
                        val writePermissionGranted = activity.checkProFeatureAndStartDownload(
                            startDownloadFunction
                        )
                        if (activity.permissionUtil.isWritePermissionGranted().invoke()) {
                            writePermissionGranted.invoke()
                        } else {
                            // When permission is missing, this click launches only the permission
                            // request and starts no download.
                            activity.permissionUtil.requestWritePermission(activity.permissionLauncher)
                        }
                    }

                }
            }
        }
    }
}
