/*
 * Accepts only regular files whose extension, lowercased, appears in the set, so set entries must
 * be lowercase to match.
 */
package com.jalrovex.reels_video_downloader.utils

import java.io.File
import java.io.FileFilter

class SupportedExtensionFilter(private val supportedExtensions: Set<String>) : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isFile && supportedExtensions.contains(file.extension.lowercase())
    }
}
