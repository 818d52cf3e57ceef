/*
 * Checks and requests media-read, storage-write and notification permissions, choosing each by API
 * level. From API 33 (TIRAMISU), read means READ_MEDIA_VIDEO, notifications need
 * POST_NOTIFICATIONS and write counts as granted. Below 33, read and write use the
 * external-storage permissions and notifications count as granted. Each request method launches
 * the caller's launcher only when its check fails.
 */
package com.jalrovex.reels_video_downloader.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class PermissionUtil(
    private val context: Context
) {

    /**
     * A lambda rather than a value, so every call re-reads the current grant state instead of one
     * cached at construction.
     */
    private val isReadPermissionCheck: () -> Boolean = {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private val isWritePermissionCheck: () -> Boolean = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API level 33 or higher, WRITE_EXTERNAL_STORAGE is not needed
            true
        } else {
            // For devices below API 33, check if WRITE_EXTERNAL_STORAGE permission is granted
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private val isNotificationPermissionCheck: () -> Boolean = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * The grant result arrives only in the caller's launcher callback; nothing here records it.
     */
    fun requestReadPermission(launcher: ActivityResultLauncher<String>) {
        if (!isReadPermissionCheck()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                launcher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    fun requestWritePermission(launcher: ActivityResultLauncher<String>) {
        if (!isWritePermissionCheck()) {
            // Reached only below API 33, because from 33 on the check returns true.
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    fun requestNotificationPermission(launcher: ActivityResultLauncher<String>) {
        if (!isNotificationPermissionCheck()) {
            // POST_NOTIFICATIONS exists only from API 33, which is why the version is checked
            // again here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Returns the function itself, so callers must invoke the result, as in
     * isReadPermissionGranted()(), to get a Boolean.
     */
    fun isReadPermissionGranted(): () -> Boolean {
        return isReadPermissionCheck
    }

    fun isWritePermissionGranted(): () -> Boolean {
        return isWritePermissionCheck
    }

    fun isNotificationPermissionGranted(): () -> Boolean {
        return isNotificationPermissionCheck
    }
}
