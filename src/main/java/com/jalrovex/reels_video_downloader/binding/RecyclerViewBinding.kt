/*
 * Data-binding adapters that tie layout attributes to RecyclerViews: one installs the adapter, and
 * the others hand lists to whatever adapter is already attached. Each list binding casts that
 * adapter to the type it expects and does nothing if the cast fails. A list therefore only appears
 * when the matching adapter was set on the view.
 */
package com.jalrovex.reels_video_downloader.binding

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.model.VideoFile
import com.jalrovex.reels_video_downloader.model.VideoFormats
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.jalrovex.reels_video_downloader.view.adapter.DialogFormatsAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter
import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter
import com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter
import kotlin.jvm.JvmStatic

object RecyclerViewBinding {
    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(view: RecyclerView, baseAdapter: RecyclerView.Adapter<*>?) {
        // A null adapter leaves the current one in place instead of clearing it.
        if (baseAdapter != null) {
            view.adapter = baseAdapter
        }
    }

    @JvmStatic
    @BindingAdapter("adapterVideoFiles")
    fun bindAdapterVideoFiles(view: RecyclerView, files: List<VideoFile>?) {
        val adapter = view.adapter as? VideoFileAdapter
        if (adapter != null) {
            // The list is forwarded even when null; the adapter decides what that means.
            adapter.addVideos(files)
        }
    }

    @JvmStatic
    @BindingAdapter("adapterVideoFormats")
    fun bindAdapterVideoFormats(view: RecyclerView, formats: List<VideoFormats>?) {
        val adapter = view.adapter as? DialogFormatsAdapter
        if (adapter != null) {
            // Sorts by the number left after removing every "p", highest first, with non-numeric
            // labels after numeric ones. Ties go non-empty before null or empty, then by label
            // text; e.g. [480p, audio, null, 1080p] becomes [1080p, 480p, audio, null].
            adapter.addFormats(
                formats?.sortedWith(compareByDescending<VideoFormats?> {
                    it?.qualityLabel?.replace("p", "")?.toIntOrNull()
                }.thenBy {
                    it?.qualityLabel.isNullOrEmpty()
                }.thenBy {
                    it?.qualityLabel
                })
            )

            // One divider decoration, however often the list is bound.
            if (view.itemDecorationCount == 0) {
                val itemDecor = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                itemDecor.setDrawable(ContextCompat.getDrawable(view.context, R.drawable.divider)!!)
                view.addItemDecoration(itemDecor)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["myCollectionList"])
    fun bindCollectionList(view: RecyclerView, items: List<InsSavedPost>?) {
        // An empty list is passed on too, so removed posts leave the screen.
        if (items != null) {
            val adapter = view.adapter as? MyCollectionAdapter
            adapter?.updateList(items)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["storyList"])
    fun bindStoryList(view: RecyclerView, items: List<InsUser>?) {
        // A null list is skipped, leaving the stories already shown.
        if (items != null) {
            val adapter = view.adapter as? StoryAdapter
            adapter?.updateList(items)
        }
    }
}
