/*
 * Turns taps on the dialog's navigation bar into actions on dialog.videoFile: open it in a player,
 * delete it, share it, copy a link built from the ID parsed out of its file name, or close the
 * dialog. When videoFile is null, every branch skips the file work, but open, share, copy and
 * close still dismiss. Delete is the one branch that doesn't dismiss straight away. It hands
 * dialog.intentSenderLauncher to VideoFileUtils.deleteVideoFile, and onActivityResult receives
 * that launcher's result, toasts the outcome, notifies the host activity on success, then
 * dismisses.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.navigation.NavigationBarView
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.interfaces.VideoFileDialogListener
import com.jalrovex.reels_video_downloader.utils.VideoFileUtils

/**
 * Handles taps on the dialog's navigation bar, and receives the result of the delete request that
 * is launched through dialog.intentSenderLauncher.
 */
class VideoFileDialogCallback(val dialog: VideoFileDialog) : NavigationBarView.OnItemSelectedListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Any result code other than RESULT_OK, including a cancel, counts as a failure. The host
     * activity must implement VideoFileDialogListener or the cast throws, but that cast is reached
     * only on success.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            dialog.requireContext().toast("File deleted successfully")
            (dialog.activity as VideoFileDialogListener).onDeleteSuccess()
        } else {
            dialog.requireContext().toast("Failed to delete")
        }
        // Dismisses on both outcomes, so the dialog closes once the delete request finishes,
        // however it ended.
        dialog.dismissWithBehavior()
    }

    /**
     * Every path returns false, which tells NavigationBarView not to mark the tapped item as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bvn_open -> {
                // run makes the file the receiver, and this@run passes it on from inside apply,
                // where this is VideoFileUtils.
                dialog.videoFile?.run {
                    VideoFileUtils.apply { openVideoInPlayer(dialog.requireContext(), this@run) }
                }
                dialog.dismissWithBehavior()
            }

            R.id.bvn_delete -> {
                dialog.videoFile?.run {
                    VideoFileUtils.apply {
                        // The check comes before any delete request. A file that fails it only
                        // gets a toast, and the dialog stays open.
                        if (fileIsDeletable(dialog.requireContext(), this@run)) {
                            // The result of a request launched through intentSenderLauncher comes
                            // back to onActivityResult above, which is where the dialog is
                            // dismissed for this branch.
                            deleteVideoFile(
                                dialog.requireContext(),
                                dialog.intentSenderLauncher,
                                this@run,
                                VideoFileDeleteCallback(dialog)
                            )
                        } else {
                            dialog.requireContext()
                                .toast("This action is not available for this file!")
                        }
                    }
                }

            }

            R.id.bvn_share -> {
                dialog.videoFile?.run {
                    VideoFileUtils.apply {
                        // A null from getVideoIdFromFileName means there is no ID to work with, so
                        // sharing is refused.
                        when (getVideoIdFromFileName(this@run)) {
                            null -> dialog.requireContext()
                                .toast("This action is not available for this file!")
                            else -> shareVideo(dialog.requireContext(),
                                this@run)
                        }
                    }
                }
                dialog.dismissWithBehavior()
            }

            R.id.bvn_copy -> {
                dialog.videoFile?.run {
                    VideoFileUtils.apply {
                        // The parsed ID is appended to a fixed video-page URL prefix. For example,
                        // an ID of 123 gives that prefix followed by 123.
                        when (val hasID = getVideoIdFromFileName(this@run)) {
                            null -> dialog.requireContext().toast("Can not copy url: file name maybe modified!")
                            else -> {
                                (dialog.requireContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
                                    // The clip is plain text labelled INS_VID and replaces
                                    // whatever was on the clipboard.
                                    setPrimaryClip(
                                        ClipData.newPlainText(
                                            "INS_VID",
                                            "https://www.facebook.com/video.php?v=" + hasID
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Dismisses whether or not a link was copied.
                dialog.dismissWithBehavior()
            }

            R.id.bvn_close -> {
                dialog.dismissWithBehavior()
            }
        }
        return false
    }
}
