/*
 * Supplies the runtime permission set that requestForPermission asks for, chosen by API level.
 */
package com.jalrovex.reels_video_downloader.extensions

import android.Manifest.permission
import android.os.Build

object Permissions {
    private val mediaPermissions = arrayOf(
        permission.READ_MEDIA_IMAGES,
        permission.READ_MEDIA_AUDIO,
        permission.READ_MEDIA_VIDEO
    )
    private val legacyStoragePermissions = arrayOf(
        permission.WRITE_EXTERNAL_STORAGE,
        permission.READ_EXTERNAL_STORAGE
    )

    /**
     * API 33 and later get the granular image, audio and video permissions; earlier versions get
     * the legacy storage pair.
     */
    fun permissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermissions
        } else {
            legacyStoragePermissions
        }
    }
}
