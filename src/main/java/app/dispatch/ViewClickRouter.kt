/*
 * Routes a view click to one of several handlers chosen by opcode. The target is usually an
 * adapter or callback owner, and the argument is the item or view holder it acts on. For list
 * rows, the position is read from the holder when the click happens, and the row's item or index
 * is passed to the adapter's callback. Opcodes outside 0 to 8 reach the last branch, which runs a
 * wrapped listener and then closes a confirm dialog.
 */
package app.dispatch

import com.inmobi.media.c8
import com.inmobi.media.o8
import com.ironsource.bb
import com.jalrovex.reels_video_downloader.inhouseads.BannerAd
import com.jalrovex.reels_video_downloader.inhouseads.BannerAdsAdapter
import com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MediaChooserAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MenuAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter
import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter
import com.jalrovex.reels_video_downloader.view.adapter.ToolsAdapter
import com.jalrovex.reels_video_downloader.view.dialog.ConfirmDialog

/**
 * Click listener that runs one of several actions, chosen by [opcode],
 * on the captured [target] and [argument].
 */
class ViewClickRouter(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (opcode) {
            0 -> o8.a(target as o8?, argument as c8?, view)
            1 -> bb.b(target as bb?, argument as bb.b?, view)
            2 -> {
                val adapter = target as BannerAdsAdapter
                val item = argument as BannerAd
                // Passes only the banner's store link to the install callback, not the whole
                // banner item.
                adapter.onInstallClick.invoke(item.playstoreLink)
            }
            3 -> {
                val adapter = target as HowToDownloadAdapter
                val holder = argument as HowToDownloadAdapter.ItemViewHolder
            }
            4 -> {
                val adapter = target as MediaChooserAdapter
                val holder = argument as MediaChooserAdapter.ItemViewHolder
                val position = holder.layoutPosition
                // Unlike the menu and collection branches, the callback receives the raw position,
                // including -1 for a row with no position.
                adapter.onclick.invoke(position)
            }
            5 -> {
                val adapter = target as MenuAdapter
                val holder = argument as MenuAdapter.ItemViewHolder
                val position = holder.layoutPosition
                // The position is read from the holder at click time, so it reflects the current
                // layout rather than the position at bind time. A row with no position (-1, while
                // it is removed) does nothing.
                adapter.items.getOrNull(position)?.let { adapter.onclick.invoke(it) }
            }
            6 -> {
                val adapter = target as MyCollectionAdapter
                val holder = argument as MyCollectionAdapter.ItemViewHolder
                val position = holder.layoutPosition
                // Same lookup as the menu branch: a row with no position gives null from
                // getOrNull, so the callback is skipped.
                adapter.items.getOrNull(position)?.let { adapter.onclick.invoke(it) }
            }
            7 -> {
                val adapter = target as StoryAdapter
                val holder = argument as StoryAdapter.ItemViewHolder
                // The old selected row is refreshed before selectedPosition changes, so both the
                // row losing the highlight and the row gaining it are rebound. The callback then
                // gets the item at the new position.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = holder.layoutPosition
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onclick.invoke(adapter.items[adapter.selectedPosition])
            }
            8 -> {
                val adapter = target as ToolsAdapter
                val holder = argument as ToolsAdapter.ItemViewHolder
                val position = holder.layoutPosition
                // Indexes items directly with the click-time position rather than going through
                // getOrNull.
                adapter.onclick.invoke(adapter.items[position])
            }
            else -> {
                val clickListener = target as android.view.View.OnClickListener
                val dialog = argument as ConfirmDialog
                // The wrapped listener runs before the dialog is dismissed, so the dialog is still
                // showing while it runs.
                clickListener.onClick(view)
                dialog.dialog.dismiss()
            }
        }
    }
}
