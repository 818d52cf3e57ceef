/*
 * Empty class with no properties, methods or constructor parameters.
 */
package com.jalrovex.reels_video_downloader.model

class MediaEntry
