package com.applovin.mediation.nativeAds

import android.view.View
import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.interfaces.RewardDialogListener
import com.jalrovex.reels_video_downloader.view.dialog.RewardDialog

/**
 * The app's own click listener (not AppLovin's), chosen by [mode]: 8 is
 * ConfirmDialog's positive button (run [target] then dismiss the dialog in [argument], as
 * ViewClickRouter's last branch does), 9 is RewardDialog's watch button.
 */
class DialogButtonClickListener(
    val target: Any?,
    val mode: Int,
    val argument: Any? = null,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            9 -> {
                val dialog = target as RewardDialog
                (dialog.requireActivity() as RewardDialogListener)
                    .onWatchButtonClick(dialog.id!!, dialog.videoUrl!!, dialog.audioUrl!!)
                dialog.dismiss()
            }
            else -> ViewClickRouter(9, target, argument).onClick(view)
        }
    }
}
