/*
 * Single callback with no arguments, signalled after a delete succeeds.
 */
package com.jalrovex.reels_video_downloader.interfaces

interface VideoFileDialogListener {
    fun onDeleteSuccess()
}
