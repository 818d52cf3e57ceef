/*
 * Lists InsUser stories through data binding and marks the row whose position equals
 * selectedPosition as selected. updateList replaces the whole list and redraws every row. Click
 * handling is set on each holder when it is created, by a ViewClickRouter that receives this
 * adapter and the holder.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemStoryBinding
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.skydoves.bindables.binding

class StoryAdapter(
    internal val onclick: (item: InsUser) -> Unit
) : RecyclerView.Adapter<StoryAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemStoryBinding) : RecyclerView.ViewHolder(binding.root)

    internal val items = arrayListOf<InsUser>()

    /**
     * This is only read at bind time; changing it does not rebind any row until the adapter is
     * notified.
     */
    var selectedPosition: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(itemList: List<InsUser>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the rows.
        items.apply { clear(); addAll(itemList) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        holder.binding.apply {
            obj = items[position]
            // Applies the binding at once, so the row is filled in before it is measured.
            executePendingBindings()
        }
        // Set on every bind, so a recycled view drops a selection left over from an earlier
        // position.
        holder.itemView.isSelected = position == selectedPosition

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = parent.binding<ItemStoryBinding>(R.layout.item_story)
        return ItemViewHolder(binding).apply {
            binding.root.setOnClickListener(ViewClickRouter(7, this@StoryAdapter, this))
        }
    }
}
