package com.jalrovex.reels_video_downloader.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs the block on the main thread: at once when called there, otherwise posted to it.
 */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
