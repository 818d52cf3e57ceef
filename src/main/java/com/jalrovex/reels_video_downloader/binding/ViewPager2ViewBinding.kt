/*
 * Binding adapters that attach a RecyclerView adapter to a ViewPager2 and push an InsPost into it.
 * The pages binding has an effect only after the adapter binding has installed a
 * MediaViewPagerAdapter.
 */
package com.jalrovex.reels_video_downloader.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter
import kotlin.jvm.JvmStatic

object ViewPager2ViewBinding {

    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(view: ViewPager2, adapter: RecyclerView.Adapter<*>?) {
        if (adapter != null) {
            view.adapter = adapter
        }
    }

    @JvmStatic
    @BindingAdapter("pages")
    fun bindPages(view: ViewPager2, pages: InsPost?) {
        if (pages != null) {
            val adapter = view.adapter
            // Pages are dropped if no adapter is set yet or if the adapter is of another type.
            if (adapter != null && adapter is MediaViewPagerAdapter) {
                adapter.updateItems(pages)
            }
        }
    }
}
