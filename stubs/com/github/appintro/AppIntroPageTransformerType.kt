// Stand-in for AppIntro's AppIntroPageTransformerType (not served here): the Fade page transition.
package com.github.appintro

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

sealed class AppIntroPageTransformerType(internal val transformer: ViewPager2.PageTransformer) {
    object Fade : AppIntroPageTransformerType(ViewPager2.PageTransformer { page, position ->
        page.translationX = -position * page.width
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    })
}
