/*
 * Shows questions as expandable groups whose children are their answer strings, built on
 * ExpandableAdapter. Each group row holds the question text and an arrow whose rotation and
 * CircleDrawable progress reflect whether the group is expanded. A full bind sets that state at
 * once, while an expand change animates it, with ArrowProgressListener keeping the drawable in
 * step with the rotation. Child rows get a newly built rounded background on each bind, based on
 * their place in the group. The casts to QAndAChildVH and QAndAParentVH depend on the create
 * methods returning those holder types.
 */
package com.jalrovex.reels_video_downloader.view.adapter

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.QAndAChildItemBinding
import com.jalrovex.reels_video_downloader.databinding.QAndAParentItemBinding
import com.jalrovex.reels_video_downloader.extensions.setTint
import com.jalrovex.reels_video_downloader.view.ui.activities.QNA

import pokercc.android.expandablerecyclerview.ExpandableAdapter
import pokercc.android.expandablerecyclerview.ExpandableAdapter.ViewHolder

class QAndAAdapter(private val items: List<QNA<String>>) : ExpandableAdapter<ViewHolder>() {

    companion object {
        /**
         * Rotation and drawable progress of a collapsed group; an expanded group uses -180 degrees
         * and 1.
         */
        const val COLLAPSED_VALUE = 0
    }

    override fun getChildCount(groupPosition: Int): Int {
        return items[groupPosition].answers.size
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        (holder as QAndAChildVH).apply {
            binding.titleView.text = items[groupPosition].answers[childPosition]
            // Round only the outer corners of the first and last answer in a group
            binding.root.background = ShapeDrawable(
                when (getChildCount(groupPosition)) {
                    // A lone answer is both first and last, so all eight radii are 20; they are
                    // x,y pairs for the top-left, top-right, bottom-right and bottom-left corners.
                    1 -> RoundRectShape(FloatArray(8) { 20f }, null, null)
                    else -> when (childPosition) {
                        // First of several answers: only the two top corner pairs are non-zero.
                        0 -> RoundRectShape(
                            floatArrayOf(20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f),
                            null,
                            null
                        )

                        // Last of several answers: only the bottom corners round. With three
                        // answers, child 2 takes this branch and child 1 falls to the
                        // square-cornered case.
                        getChildCount(groupPosition) - 1 -> RoundRectShape(
                            floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                20f,
                                20f,
                                20f,
                                20f
                            ), null, null
                        )

                        else -> RoundRectShape(null, null, null)
                    }
                }
            ).apply {
                // The color goes on this drawable's own paint, because every bind creates a new
                // ShapeDrawable.
                paint.color =
                    ContextCompat.getColor(binding.root.context, R.color.q_and_a_child_background_color)
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        expand: Boolean,
        payloads: List<Any>
    ) {
        // Only a full bind with no payloads sets text and arrow; a bind that carries payloads
        // changes nothing here.
        if (payloads.isNullOrEmpty())
            (holder as QAndAParentVH).apply {
                binding.titleView.text = items[groupPosition].question
                // The end state is set directly, with no animation: a recycled row bound to an
                // expanded group shows the arrow at -180 degrees and progress 1.
                binding.arrowImage.rotation = if (expand) -180F else COLLAPSED_VALUE.toFloat()
                // A new CircleDrawable on each bind keeps progress from a previously bound group
                // from carrying over.
                binding.arrowImage.background = CircleDrawable()
                    .apply { setProgress(if (expand) 1F else COLLAPSED_VALUE.toFloat()) }
            }
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The view is not attached here; RecyclerView adds it to the parent itself.
        with(QAndAChildItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) {
            return QAndAChildVH(this)
        }
    }

    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        with(QAndAParentItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) {
            return QAndAParentVH(this)
        }
    }

    override fun onGroupViewHolderExpandChange(
        holder: ViewHolder,
        groupPosition: Int,
        animDuration: Long,
        expand: Boolean
    ) {
        // This cast also smart-casts holder for the rest of the method; a holder that is not a
        // QAndAParentVH throws ClassCastException.
        holder as QAndAParentVH
        holder.binding.arrowImage.apply {
            // The tint switches at once, at the start of the animation, and is not animated.
            setTint(if (expand) R.color.WHITE else R.color.color_orange)
            // The rotation and the listener share this animator and its duration, so the
            // drawable's progress moves frame by frame with the rotation.
            animate()
                .setDuration(animDuration)
                .rotation(if (expand) -180F else COLLAPSED_VALUE.toFloat())
                .setUpdateListener(
                    ArrowProgressListener(
                        expand,
                        this
                    )
                )
                .start()
        }
    }
}
