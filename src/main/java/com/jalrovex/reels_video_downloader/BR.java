/*
 * An empty public class in the app package, with no fields or methods.
 */
package com.jalrovex.reels_video_downloader;

public class BR {}
