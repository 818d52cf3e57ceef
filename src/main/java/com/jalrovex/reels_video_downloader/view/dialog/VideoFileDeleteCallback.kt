/*
 * Runs after a delete attempt: on success it notifies the hosting activity, which must implement
 * VideoFileDialogListener, and closes the dialog; on failure it does nothing.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import com.jalrovex.reels_video_downloader.interfaces.VideoFileDialogListener

class VideoFileDeleteCallback(
    private val dialog: VideoFileDialog
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            (dialog.activity as VideoFileDialogListener).onDeleteSuccess()
            dialog.dismissWithBehavior()
        }
    }
}
