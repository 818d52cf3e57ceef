/*
 * Passes a ValueAnimator's progress to the arrow's CircleDrawable background, reversing it while
 * collapsing, so the background keeps pace with the arrow animation.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.animation.ValueAnimator
import android.widget.ImageView

class ArrowProgressListener(
    private val expanding: Boolean,
    private val arrowImage: ImageView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // While collapsing, a fraction of 0.25 becomes a progress of 0.75.
        val progress = if (expanding) animation.animatedFraction else 1 - animation.animatedFraction
        (arrowImage.background as CircleDrawable).setProgress(progress)
    }
}
