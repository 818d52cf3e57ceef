/*
 * A list of saved posts: updateList replaces the whole list and redraws it, and each row passes
 * its InsSavedPost to the layout's obj variable. A click on a row goes to a ViewClickRouter built
 * with this adapter and that row's holder.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewClickRouter
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemMyCollectionBinding
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.skydoves.bindables.binding

class MyCollectionAdapter(internal val onclick: (InsSavedPost) -> Unit) :
    RecyclerView.Adapter<MyCollectionAdapter.ItemViewHolder>() {

    /**
     * Internal, so code in the same module can read the shown posts by position; updateList keeps
     * this list in step with the view.
     */
    internal val items = ArrayList<InsSavedPost>()

    class ItemViewHolder(val binding: ItemMyCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(itemList: List<InsSavedPost>) {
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
            parent.binding<ItemMyCollectionBinding>(R.layout.item_my_collection)
        val holder = ItemViewHolder(binding)
        binding.root.setOnClickListener(ViewClickRouter(6, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].let { data ->
            holder.binding.let {
                it.obj = data
                // Runs the binding now, so a recycled row shows the new post before it is drawn.
                it.executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
