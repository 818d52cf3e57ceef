package com.jalrovex.reels_video_downloader.helper

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf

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

/** Runs the main looper until the condition holds (work of other threads lands there), for at most 20 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** The menu's in-house banner loads icons from outside addresses: Glide gets none, each address goes to onRequest. */
fun keepGlideOffTheNetwork(context: Context, onRequest: (String) -> Unit = {}) {
    Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java,
        object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    null.also { onRequest(model.toStringUrl()) }
                override fun handles(model: GlideUrl) = true
            }
            override fun teardown() {}
        })
}
