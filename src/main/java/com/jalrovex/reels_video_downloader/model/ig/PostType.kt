package com.jalrovex.reels_video_downloader.model.ig

/**
 * What an InsPost holds: a story item, or a post/reel from a link.
 */
enum class PostType {
    POST,
    STORY
}
