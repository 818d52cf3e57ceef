/*
 * Shows tool entries, each with an icon, a title, a subtitle and a badge that appears only on pro
 * entries. Row views are set directly on the binding. updateList swaps in a new list and redraws
 * every row, and each holder gets a ViewClickRouter when it is created. ToolsItem holds the data
 * for one row.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemToolsBinding
import com.skydoves.bindables.binding

class ToolsAdapter(
    internal val onclick: (item: ToolsItem) -> Unit
) : RecyclerView.Adapter<ToolsAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root)

    internal val items = arrayListOf<ToolsItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(itemList: List<ToolsItem>) {
        /**
         * The adapter keeps its own copy, so later changes to the caller's list do not reach the
         * rows.
         */
        items.apply { clear(); addAll(itemList) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        holder.binding.apply {
            // A null icon clears the image, so a recycled row does not keep an earlier icon.
            icon.setImageDrawable(items[position].icon)
            title.text = items[position].title
            subtitle.text = items[position].subTitle
            // GONE rather than INVISIBLE, so rows that are not pro also lose the space the badge
            // would take.
            badge.visibility = if(items[position].pro) View.VISIBLE else View.GONE
            // The views above are set directly; this only flushes any pending binding expressions
            // at once.
            executePendingBindings()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = parent.binding<ItemToolsBinding>(R.layout.item_tools)
        return ItemViewHolder(binding).apply {
            binding.root.setOnClickListener(ViewClickRouter(8, this@ToolsAdapter, this))
        }
    }

    /**
     * One row's data; pro alone decides whether the badge shows.
     */
    data class ToolsItem(
        val icon: Drawable?,
        val title: String,
        val subTitle: String,
        val pro: Boolean
    )
}
