/*
 * A menu list in which each row shows a MenuItem's icon and title. updateList replaces the items
 * and redraws the whole list. A click on any row goes to a ViewClickRouter built with this adapter
 * and that row's holder.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemMenuBinding
import com.skydoves.bindables.binding

class MenuAdapter(val onclick: (MenuItem) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.ItemViewHolder>() {

    /**
     * Public and mutable; changing it directly without a notify call leaves the shown rows out of
     * step with the list.
     */
    val items = ArrayList<MenuItem>()

    class ItemViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(itemList: List<MenuItem>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding =
            parent.binding<ItemMenuBinding>(R.layout.item_menu)
        val holder = ItemViewHolder(binding)
        binding.root.setOnClickListener(ViewClickRouter(5, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].let { menuItem ->
            holder.binding.let {
                // A null icon clears the image view.
                it.icon.setImageDrawable(menuItem.icon)
                it.title.text = menuItem.title
                it.executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Data class, so two items are equal when they have the same icon object and the same title.
     */
    data class MenuItem(val icon: Drawable?, val title: String)
}
