/*
 * A runnable that shows message as a toast each time it runs: mode 0 gives Toast.LENGTH_LONG and
 * any other value gives LENGTH_SHORT.
 */
package com.jalrovex.reels_video_downloader.extensions

import android.content.Context
import android.widget.Toast

class ToastRunnable(
    private val context: Context,
    private val message: String,
    private val mode: Int
) : Runnable {
    override fun run() {
        val duration = if (mode == 0) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, message, duration).show()
    }
}
