/*
 * Sorts files newest first by comparing the second file's last-modified time against the first's;
 * a null argument throws.
 */
package com.jalrovex.reels_video_downloader.utils

import java.io.File

class LastModifiedDescendingComparator : Comparator<File> {
    override fun compare(first: File?, second: File?): Int {
        return second!!.lastModified().compareTo(first!!.lastModified())
    }
}
