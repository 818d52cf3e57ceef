/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.jalrovex.reels_video_downloader.model

class FeedbackObject
