/*
 * Declares an empty class with no members or behaviour.
 */
package com.jalrovex.reels_video_downloader.utils

class DarkModeUtils
