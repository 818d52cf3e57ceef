package com.jalrovex.reels_video_downloader.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.view.adapter.ToolsAdapter

object ToolsUtils {

    /**
     * Returns a new list on every call. It currently holds a single entry, which is marked as not
     * pro.
     */
    fun get(context: Context): List<ToolsAdapter.ToolsItem> = mutableListOf<ToolsAdapter.ToolsItem>().apply {
        add(
            ToolsAdapter.ToolsItem(
                icon = ContextCompat.getDrawable(context, dev.oneuiproject.oneui.R.drawable.ic_oui_contact_outline),
                title = context.getString(R.string.tools_profile_picture_downloader),
                subTitle = context.getString(R.string.subtitle_profile_picture_downloader),
                pro = false
            )
        )

    }
}
