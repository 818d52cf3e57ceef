/*
 * Wraps the API 33 forms of two platform calls: the typed application-info flags built from
 * GET_META_DATA, and the class-checked read of the "videoFile" parcelable, which yields null when
 * it is absent.
 */
package compat

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.jalrovex.reels_video_downloader.model.VideoFile

/**
 * The app's API 33 forms of the package and bundle calls.
 */
@RequiresApi(33)
object PackageFlags {
    fun applicationInfoFlags(): PackageManager.ApplicationInfoFlags =
        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())

    fun getParcelableArgument(bundle: Bundle): VideoFile? =
        bundle.getParcelable("videoFile", VideoFile::class.java)
}
