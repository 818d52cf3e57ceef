/*
 * Shows the faqList entries as expandable question groups with their answers as child rows. The
 * item animator animates rows when a group expands. A private decoration adds 12 px above each
 * group row and above the first child of each group. It also draws a one-pixel light grey line
 * under every child row except the last in its group. Both decoration methods cast the parent to
 * ExpandableRecyclerView and the holders to ExpandableAdapter.ViewHolder, so the decoration
 * depends on that library's view and adapter.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityQAndABinding
import com.jalrovex.reels_video_downloader.view.adapter.QAndAAdapter
import com.skydoves.bindables.BindingActivity
import pokercc.android.expandablerecyclerview.ExpandableAdapter
import pokercc.android.expandablerecyclerview.ExpandableItemAnimator
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class QAndAActivity : BindingActivity<ActivityQAndABinding>(R.layout.activity_q_and_a) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setDispatcher(this)

        binding.recyclerView.run {
            adapter = QAndAAdapter(faqList)
            itemAnimator =
                ExpandableItemAnimator(
                    this,
                    animRightWhenExpand = true
                )
            addItemDecoration(QAndAItemDecoration())
            layoutManager = LinearLayoutManager(context)
        }
    }

    private class QAndAItemDecoration : RecyclerView.ItemDecoration() {
        private val dividerPaint = Paint().apply {
            color = 0xFFF0F0F0.toInt()
            strokeWidth = 1f
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Smart cast: it throws ClassCastException on any other RecyclerView type, and
            // otherwise lets requireAdapter be called below.
            parent as ExpandableRecyclerView
            val adapter = parent.requireAdapter()
            val viewHolder = parent.getChildViewHolder(view)

            val itemViewType = viewHolder.itemViewType
            // Kept as a lambda so the holder cast and position lookup happen only for non-group
            // rows, thanks to the short-circuiting ||.
            val firstChild = {
                adapter.getItemLayoutPosition(viewHolder as ExpandableAdapter.ViewHolder).childPosition == 0
            }
            if (adapter.isGroup(itemViewType) || firstChild()) {
                // The value is in pixels, not dp, so the gap looks smaller on denser screens.
                outRect.top = 12
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            parent as ExpandableRecyclerView
            val adapter = parent.requireAdapter()
            // The layout manager is set in onCreate, so the !! assumes drawing only happens after
            // that.
            val layoutManager = parent.layoutManager!!

            for (itemView in parent) {
                val viewHolder = parent.getChildViewHolder(itemView)
                val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                val marginStart = layoutParams.marginStart
                val marginEnd = layoutParams.marginEnd

                val holder = viewHolder as ExpandableAdapter.ViewHolder
                // childPosition matters only for child rows; group rows draw no divider below.
                val (groupPosition, childPosition) = adapter.getItemLayoutPosition(holder)
                val childCount = adapter.getChildCount(groupPosition)

                if (!adapter.isGroup(holder.itemViewType)) {
                    // No divider below the last child of a group
                    if (childPosition == childCount - 1) {
                        continue
                    }

                    val y: Float =
                        layoutManager.getDecoratedBottom(itemView).toFloat() + itemView.translationY
                    // The line spans the parent's width minus its start and end padding and the
                    // row's horizontal margins.
                    parent.clipAndDrawChild(c, itemView) {
                        it.drawLine(
                            0f + parent.paddingStart + marginStart, y,
                            parent.width.toFloat() - parent.paddingEnd - marginEnd, y,
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
