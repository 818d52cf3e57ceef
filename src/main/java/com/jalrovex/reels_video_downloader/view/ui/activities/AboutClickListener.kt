/*
 * Opens one of three outside screens when an about-screen item is clicked, chosen by the integer
 * passed at construction: the system app-details settings page for this package, a store developer
 * page, or a privacy policy web page.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View

class AboutClickListener(
    private val activity: AboutActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 and 1 are matched exactly, so every other value, negative ones included, opens
        // the privacy policy page.
        when (action) {
            0 -> {
                // The package: scheme tells the app-details settings action which app's screen to
                // show.
                val uris = Uri.parse("package:" + activity.packageName)
                val intents = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uris)
                activity.startActivity(intents)
            }
            1 -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
                    )
                )
            }
            else -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/reels-video-downloader.html")
                    )
                )
            }
        }
    }
}
