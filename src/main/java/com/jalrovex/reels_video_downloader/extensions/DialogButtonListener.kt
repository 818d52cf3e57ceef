/*
 * A dialog click listener whose behaviour depends on mode. Modes 0 and 1 treat target as a
 * no-argument callback: they dismiss the dialog and then run it. Any other mode passes the target,
 * dialog and button index to NativeAdPresenter.a.
 */
package com.jalrovex.reels_video_downloader.extensions

import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogButtonListener(
    private val target: Any,
    private val mode: Int
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: android.content.DialogInterface?, which: Int) {
        when (mode) {
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).apply {
                    dialogInterface?.dismiss()
                    invoke()
                }
            }

            else -> {
                NativeAdPresenter.a(target as NativeAdPresenter, dialogInterface, which)
            }
        }
    }
}
