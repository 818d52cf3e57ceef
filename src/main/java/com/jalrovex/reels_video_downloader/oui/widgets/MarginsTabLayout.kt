package com.jalrovex.reels_video_downloader.oui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The main screen's tab bar: a Material TabLayout that scrolls when its tabs do not fit.
 */
class MarginsTabLayout(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    init {
        tabMode = MODE_SCROLLABLE
    }
}
