/*
 * A ViewPager2 adapter that pages through the media of one post, with one MediaViewerFragment per
 * media item. updateItems rebuilds every fragment for a new post and refreshes the pager. Item ids
 * come from those fragment instances, so the pager can tell old pages from new ones.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.view.ui.fragment.MediaViewerFragment

class MediaViewPagerAdapter(fragmentActivity: FragmentActivity, private val context: Context) :
    FragmentStateAdapter(fragmentActivity) {

    private val fragments = ArrayList<MediaViewerFragment>()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Gives callers the fragment for a page; a position outside the current list throws
     * IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): MediaViewerFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Ids follow the fragment instances, so the pages of a new post replace those of the old one.
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * Must agree with getItemId, or the pager keeps or drops the wrong saved fragments after
     * updateItems.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(post: InsPost) {
        fragments.clear()
        post.media.forEach {
            fragments.add(MediaViewerFragment(context, post, it))
        }
        notifyDataSetChanged()
    }
}
