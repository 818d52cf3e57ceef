/*
 * A sectioned list adapter that renders Formats rows through data binding. Each row's holder
 * stores its Formats, passes it to the layout and forces the binding to run at once. It then sets
 * the row's button to call downloadClicked, which returns at once when the holder has no view
 * model.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemVideoFormatBinding
import com.jalrovex.reels_video_downloader.model.parser.Formats
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import com.skydoves.baserecyclerviewadapter.BaseAdapter
import com.skydoves.baserecyclerviewadapter.BaseViewHolder
import com.skydoves.baserecyclerviewadapter.SectionRow

class FormatsAdapter : BaseAdapter() {

    override fun layout(sectionRow: SectionRow): Int {
        return R.layout.item_video_format
    }

    override fun viewHolder(viewType: Int, view: View): FormatsViewHolder {
        return FormatsViewHolder(view)
    }

    @Suppress("JoinDeclarationAndAssignment")
    class FormatsViewHolder(
        view: View,
        val viewModel: LinkParsingViewModel? = null
    ) : BaseViewHolder(view) {
        /**
         * Created on the first bindData and reused for later binds of the same holder; throws if
         * itemView has no ItemVideoFormatBinding layout.
         */
        private val binding by lazy(LazyThreadSafetyMode.NONE) {
            requireNotNull(DataBindingUtil.bind<ItemVideoFormatBinding>(itemView)) {
                "cannot find the matched view to layout."
            }
        }
        private lateinit var data: Formats

        companion object {
            const val defaultIndex = 0
        }

        override fun bindData(data: Any) {
            if (data !is Formats) return

            // Kept so later handlers of this holder see the row now shown; data of any other type
            // returns above and keeps the previous value.
            this.data = data

            binding.also {
                it.format = this.data
                // Applies the new format now rather than on the next frame, so a recycled row
                // never shows the previous format.
                it.executePendingBindings()
                it.proFilterButton.setOnClickListener {
                    downloadClicked()
                }
            }
        }

        private fun downloadClicked() {
            if (viewModel == null) return
        }

        override fun onClick(v: View?) {}

        override fun onLongClick(v: View?): Boolean {
            return false
        }

    }

}
