/*
 * A fixed five-step guide list in which each row pairs one instruction string with the image
 * resource at the same index. Both lists are built inside the adapter and nothing here changes
 * them, so the row count is simply the number of steps.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ItemHowToDownloadBinding
import com.skydoves.bindables.binding

class HowToDownloadAdapter : RecyclerView.Adapter<HowToDownloadAdapter.ItemViewHolder>() {

    private val steps = mutableListOf(
        "1. Open Instagram and tap the share button.",
        "2. Click on the Copy Link button.",
        "3. Open Reels Video Downloader and paste the link to parse media data.",
        "4. Alternatively, click on the download button in the in-app browser.",
        "5. A media chooser sheet will appear with available media. Click on the download button to save the media."
    )

    /**
     * Must keep the same order as steps and hold at least as many entries; position 2, for
     * example, shows the third instruction with img_ins_search.
     */
    private val stepImages = mutableListOf(
        R.drawable.img_ins_share,
        R.drawable.img_ins_copy,
        R.drawable.img_ins_search,
        R.drawable.img_ins_browser_download,
        R.drawable.img_ins_media_chooser
    )

    class ItemViewHolder(val binding: ItemHowToDownloadBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding =
            parent.binding<ItemHowToDownloadBinding>(R.layout.item_how_to_download).apply {
                root.setOnClickListener {

                }
            }
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.apply {
            title.text = steps[position]
            image.setImageResource(stepImages[position])
            executePendingBindings()
        }
    }

    /**
     * Counted from steps alone, so a step with no matching image would make onBindViewHolder throw
     * IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return steps.size
    }
}
