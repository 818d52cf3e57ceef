package com.jalrovex.reels_video_downloader.oui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The main screen's tab bar: a Material TabLayout whose tabs share the width evenly.
 */
class MarginsTabLayout(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    init {
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_FILL
    }
}
