package com.jalrovex.reels_video_downloader.view.adapter

import com.jalrovex.reels_video_downloader.databinding.QAndAChildItemBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

/** An answer row of the Q&A list. */
class QAndAChildVH(val binding: QAndAChildItemBinding) : ExpandableAdapter.ViewHolder(binding.root)
