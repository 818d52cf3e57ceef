/*
 * Builds the menu's entries on demand, pairing each localized title from the given context with a
 * drawable from the app's own resources or the OneUI library. A single call to get produces the
 * whole list. Nothing is cached, so each call resolves the resources again and returns a new list.
 */
package com.jalrovex.reels_video_downloader.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.view.adapter.MenuAdapter

object MenuUtils {

    /**
     * Returns nine MenuAdapter.MenuItem entries in insertion order: introduction, how to download,
     * Q&A, rate, share, feedback, other apps, clear cookies and about. The list is mutable
     * underneath but exposed as List, and every title and icon is looked up through the passed
     * context.
     */
    fun get(
        context: Context,
    ): List<MenuAdapter.MenuItem> = mutableListOf<MenuAdapter.MenuItem>().apply {
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, dev.oneuiproject.oneui.R.drawable.ic_oui_speed_player),
                title = context.getString(R.string.app_introduction)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_question),
                title = context.getString(R.string.how_to_download)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_dialog_2),
                title = context.getString(R.string.q_and_a)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_star),
                title = context.getString(R.string.rate_us)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_share),
                title = context.getString(R.string.share)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_chat_line),
                title = context.getString(R.string.feedback)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_bag),
                title = context.getString(R.string.other_app)
            )
        )
        // Like the first entry, this icon comes from the OneUI library rather than from the app's
        // own R.
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, dev.oneuiproject.oneui.R.drawable.ic_oui_clear_outline),
                title = context.getString(R.string.clear_cookies)
            )
        )
        add(
            MenuAdapter.MenuItem(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_alert),
                title = context.getString(R.string.about)
            )
        )
    }
}
