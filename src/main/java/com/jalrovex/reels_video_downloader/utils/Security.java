/*
 * Declares an empty class with no members beyond the default constructor.
 */
package com.jalrovex.reels_video_downloader.utils;

public class Security {

}
