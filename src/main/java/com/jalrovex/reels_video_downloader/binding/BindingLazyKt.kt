/*
 * Declares an empty class with no members or behavior.
 */
package com.jalrovex.reels_video_downloader.binding

class BindingLazyKt
