/*
 * Function typed to return a ViewDataBinding, but invoking it always throws NullPointerException.
 */
package com.jalrovex.reels_video_downloader.binding

import androidx.databinding.ViewDataBinding

class BindingLazyInitializer : () -> ViewDataBinding {
    override fun invoke(): ViewDataBinding {
        throw NullPointerException()
    }
}
