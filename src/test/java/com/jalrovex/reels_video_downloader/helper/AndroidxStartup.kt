package com.jalrovex.reels_video_downloader.helper

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * Robolectric creates the manifest's providers only on first use, so androidx.startup's
 * InitializationProvider (ProcessLifecycleOwner, WorkManager) does not run at start as on a device.
 * This creates it; androidx.startup keeps what it started for the whole JVM, so later tests only
 * attach the process lifecycle to their own application.
 */
fun startAndroidxStartup(app: Application) {
    if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
        ProcessLifecycleInitializer().create(app)
    } else {
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
    }
}
