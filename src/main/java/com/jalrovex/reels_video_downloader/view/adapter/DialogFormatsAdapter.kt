/*
 * A sectioned list adapter that shows video formats, using one row layout for every row.
 * addFormats replaces the contents of the first section and refreshes the whole list. Each row
 * gets a DialogFormatsViewHolder, whose binding is created from the row view on first use.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.model.VideoFormats
import com.skydoves.baserecyclerviewadapter.BaseAdapter
import com.skydoves.baserecyclerviewadapter.BaseViewHolder
import com.skydoves.baserecyclerviewadapter.SectionRow

class DialogFormatsAdapter : BaseAdapter() {

    fun addFormats(formats: List<VideoFormats>?) {
        // Only the first section is used, so one must exist, because first() throws on an empty
        // list; a null argument leaves that section empty.
        sections().first().clear()
        formats?.let {
            sections().first().addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun layout(sectionRow: SectionRow): Int {
        return R.layout.item_dialog_video_format_layout
    }

    override fun viewHolder(viewType: Int, view: View): DialogFormatsViewHolder {
        return DialogFormatsViewHolder(view)
    }

    @Suppress("JoinDeclarationAndAssignment")
    class DialogFormatsViewHolder(
        view: View,
        private val onDownloadClick: ((VideoFormats) -> Unit)? = null
    ) :
        BaseViewHolder(view) {
        /**
         * Bound once per holder on first access, with no locking; requireNotNull throws if the row
         * view has no data-binding layout.
         */
        private val binding by lazy(LazyThreadSafetyMode.NONE) {
            requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) {
                "cannot find the matched view to layout."
            }
        }

        override fun bindData(data: Any) {
            if (data !is VideoFormats) return
        }

        override fun onClick(v: View?) {

        }

        override fun onLongClick(v: View?): Boolean {
            return false
        }

    }

}
