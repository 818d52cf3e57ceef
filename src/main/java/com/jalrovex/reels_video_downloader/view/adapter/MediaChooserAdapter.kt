/*
 * A list of media items to choose from. updateList swaps in a new list, and each row binds the
 * item's URL and a media-type label. A click on a row goes to a ViewClickRouter built with this
 * adapter and that row's holder.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemDialogVideoFormatLayoutBinding
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.skydoves.bindables.binding

class MediaChooserAdapter(internal val onclick: (Int) -> Unit) :
    RecyclerView.Adapter<MediaChooserAdapter.ItemViewHolder>() {

    private val items = ArrayList<MediaItem>()

    class ItemViewHolder(val binding: ItemDialogVideoFormatLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(itemList: List<MediaItem>) {
        // Copies the given items, so later changes to the caller's list do not show here until
        // updateList is called again.
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding =
            parent.binding<ItemDialogVideoFormatLayoutBinding>(R.layout.item_dialog_video_format_layout)
        val holder = ItemViewHolder(binding)
        // The listener is made once per holder, not once per bind, so it is given the holder
        // rather than a fixed position.
        binding.root.setOnClickListener(ViewClickRouter(4, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].let { data ->
            holder.binding.let {
                it.fileUrl = data.url
                // Only isVideo == true counts as video; false and null both give "Image/jpeg".
                it.mediaType = if (data.isVideo == true) "Video/mp4" else "Image/jpeg"
                it.executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
