package com.jalrovex.reels_video_downloader.view.adapter

import com.jalrovex.reels_video_downloader.databinding.QAndAParentItemBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

/** A question row of the Q&A list. */
class QAndAParentVH(val binding: QAndAParentItemBinding) : ExpandableAdapter.ViewHolder(binding.root)
