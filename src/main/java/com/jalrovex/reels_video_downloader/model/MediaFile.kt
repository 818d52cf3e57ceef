/*
 * Holds a file's name, path, size text, modification time and thumbnail bitmap, and compares them
 * by value. Every field is a read-only val set to null or 0, and no constructor or setter assigns
 * them in this class. equals and hashCode use the same five fields, so equal objects get equal
 * hashes.
 */
package com.jalrovex.reels_video_downloader.model

import android.graphics.Bitmap

class MediaFile {
    val name: String? = null

    val path: String? = null

    val size: String? = null

    val lastModified: Long = 0

    val thumbnail: Bitmap? = null

    override fun toString(): String {
        return "MediaFile(name=$name, path=$path, size=$size, lastModified=$lastModified, thumbnail=$thumbnail)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFile) return false

        if (path != other.path) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (lastModified != other.lastModified) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0; an
     * instance with every field at its default hashes to 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }
}
