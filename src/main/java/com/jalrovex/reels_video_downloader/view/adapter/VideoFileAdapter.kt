/*
 * Shows video files in a single section of a skydoves BaseAdapter and passes taps and long presses
 * to the given callbacks. The init block creates that section empty, and addVideos replaces its
 * contents. Every row uses the item_video_file layout and a VideoFileViewHolder that binds the
 * file through data binding. Each holder keeps the last VideoFile bound to it, so its click
 * handlers can pass that file on.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.view.View

import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemVideoFileBinding
import com.jalrovex.reels_video_downloader.model.VideoFile
import com.skydoves.baserecyclerviewadapter.BaseAdapter
import com.skydoves.baserecyclerviewadapter.BaseViewHolder
import com.skydoves.baserecyclerviewadapter.SectionRow

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import kotlin.LazyThreadSafetyMode

class VideoFileAdapter(
    val onClick: (item: VideoFile) -> Unit,
    val onLongPress: (item: VideoFile) -> Unit
) : BaseAdapter() {

    init {
        // This creates the only section, which addVideos reaches through sections().first(); with
        // no section, first() would throw NoSuchElementException.
        addSection(mutableListOf<VideoFile>())
    }

    fun addVideos(videos: List<VideoFile>?) {
        sections().first().run {
            clear()
            // A null list leaves the section empty.
            videos?.let { addAll(it) }
            // The whole adapter is redrawn after the contents are replaced.
            notifyDataSetChanged()
        }
    }

    override fun viewHolder(layout: Int, view: View): VideoFileViewHolder =
        VideoFileViewHolder(view, onClick, onLongPress)

    override fun layout(sectionRow: SectionRow): Int = R.layout.item_video_file

    class VideoFileViewHolder(
        view: View,
        val onClick: (item: VideoFile) -> Unit,
        val onLongPress: (item: VideoFile) -> Unit
    ) : BaseViewHolder(view) {

        /**
         * The binding is made on first use, with no locking; requireNotNull throws if the row view
         * has no data binding.
         */
        private val binding: Lazy<ViewDataBinding> = lazy(LazyThreadSafetyMode.NONE) {
            requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) { "cannot find the matched view to layout." }
        }
        /**
         * Set only in bindData; a click before any VideoFile is bound throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var data: VideoFile

        override fun bindData(data: Any) {
            // Other data types are ignored, and the previous file stays in place.
            if (data is VideoFile) {
                this.data = data
                (binding.value as ItemVideoFileBinding).apply {
                    video = data
                    executePendingBindings()

                }
            }
        }

        override fun onClick(v: View?) {
            // Reports the file from the most recent bind, which follows this holder as it is
            // recycled.
            onClick.invoke(data)
        }

        override fun onLongClick(v: View?): Boolean {
            onLongPress.invoke(data)
            // True consumes the long press, so no click follows when the touch lifts.
            return true
        }
    }
}
