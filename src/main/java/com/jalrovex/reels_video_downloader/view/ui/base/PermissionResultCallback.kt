/*
 * Reacts to a permission request that BaseActivity launched. The type code chosen when the
 * callback is built decides which permission is checked again through activity.permissionUtil, and
 * whether the user gets a toast or the gallery is refreshed.
 */
package com.jalrovex.reels_video_downloader.view.ui.base

import androidx.activity.result.ActivityResultCallback
import com.jalrovex.reels_video_downloader.extensions.longToast
import com.jalrovex.reels_video_downloader.extensions.toast

class PermissionResultCallback(
    val activity: BaseActivity,
    val type: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        // The result argument is never read. Each branch asks permissionUtil for the current grant
        // instead.
        when (type) {

            0 -> {
                if (!activity.permissionUtil.isNotificationPermissionGranted().invoke()) {
                    activity.toast("Post notification permission not granted. " +
                            "This permission is required to display the download progress notification.")
                    return
                }
            }

            // Type 1 acts only when read access is granted, by reinitializing the gallery
            // fragment. A denial shows nothing.
            1 -> {
                if (activity.permissionUtil.isReadPermissionGranted().invoke()) {
                    activity.galleryFragment.onReInitialized()
                }
            }

            else -> {
                if (!activity.permissionUtil.isWritePermissionGranted().invoke()) {
                    activity.toast("Storage write permission not granted. " +
                            "This permission is required to save into the storage.")
                } else {
                    activity.longToast("Storage write permission is granted! Try again.")
                }
            }
        }
    }
}
