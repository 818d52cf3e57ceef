/*
 * Routes a message into the tools screen by a numeric type: 0 appends it to the progress log, 1
 * dispatches on the shown tool title, and any other value treats it as profile-picture JSON and
 * starts a download. Type 1 on the profile picture tool re-enters this class with type 2, so that
 * path ends in the download branch.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.interfaces.VideoDownloaderListener
import com.jalrovex.reels_video_downloader.model.tool.ProfilePicture
import com.jalrovex.reels_video_downloader.utils.runOnUiThread

class ResponseRunnable(
    val fragment: ToolsFragment,
    val message: String,
    private val type: Int
) : Runnable {
    override fun run() {

        when(type) {
            0 -> {
                fragment.binding.progressResult.append("\n$message\n")
            }
            1 -> {
                val title = fragment.binding.toolsTitle.text
                when(title) {
                    // Each branch matches only when the shown title equals that string resource
                    // exactly; the story tool just flags the fragment as running.
                    fragment.requireContext().getString(R.string.tools_profile_picture_downloader) -> {
                        runOnUiThread {
                            ResponseRunnable(
                                fragment,
                                message,
                                2
                            ).run()
                        }
                    }
                    fragment.requireContext().getString(R.string.tools_story_downloader) -> {
                        fragment.running.set(true)
                    }
                    fragment.requireContext().getString(R.string.tools_story_highlights_downloader) -> {

                    }
                    fragment.requireContext().getString(R.string.tools_post_downloader) -> {

                    }
                }
            }
            else -> {
                fragment.binding.progressResult.append("\n\n@Response: $message\n")

                // Parsing, the activity cast and the download call share one try, so malformed
                // JSON or a host activity lacking VideoDownloaderListener leaves only the logged
                // response.
                try {
                    val dataset = Gson().fromJson(message, ProfilePicture::class.java)

                    fragment.binding.progressResult.append("\nↆↆↆ Downloading profile picture of ${dataset.username}\n")
                    (fragment.activity as VideoDownloaderListener).onDownloadFile(
                        dataset.username,
                        dataset.profilePicUrl,
                        ".jpg"
                    )

                } catch (_: Exception) {
                }
            }
        }
    }
}
