package com.jalrovex.reels_video_downloader.view.ui.activities

/**
 * Pairs one question with a list of answers of any type T.
 */
data class QNA<T>(
    val question: String,
    val answers: List<T>
)
