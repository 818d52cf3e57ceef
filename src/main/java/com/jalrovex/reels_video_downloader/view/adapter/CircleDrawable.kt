/*
 * An oval drawable whose fill color follows a progress value and that redraws itself on each
 * change.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.animation.ArgbEvaluator
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

class CircleDrawable : ShapeDrawable(OvalShape()) {

    private val argbEvaluator = ArgbEvaluator()
    private val startColor = -855310
    private val endColor = -1092784

    fun setProgress(value: Float) {
        // Each ARGB channel is blended on its own: 0 gives startColor, 1 gives endColor.
        paint.color = argbEvaluator.evaluate(value, startColor, endColor) as Int
        invalidateSelf()
    }
}
