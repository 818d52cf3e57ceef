/*
 * Top-level helpers used across the app, all stateless: string functions that clean and parse
 * Instagram links, file-size formatting that getFileSizeFromUrl feeds with a HEAD request's
 * Content-Length, and Android glue for toasts, confirmation dialogs, clipboard reads,
 * installed-package lookup, storage permissions, share and mail intents, and image tinting.
 * checkPermission and requestForPermission work as a pair, and the requested set comes from
 * Permissions so it matches the API level. writeIntoFile turns a cookie header string into a
 * Netscape-format cookie file in app-private storage.
 */
package com.jalrovex.reels_video_downloader.extensions

import compat.PackageFlags

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.jalrovex.reels_video_downloader.utils.runOnUiThread

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps the message in a ToastRunnable with flag 1 and hands its run method to runOnUiThread;
 * longToast differs only by passing 0.
 */
fun Context.toast(message: String) {
    runOnUiThread(ToastRunnable(this, message, 1)::run)
}

fun Context.longToast(message: String) {
    runOnUiThread(ToastRunnable(this, message, 0)::run)
}

fun String.cleanInstagramUrl(): String {

    // Define the regex pattern to match the URL and capture the desired part
    val regex = Regex("(https://www.instagram.com/(?:p|reel|reels)/[^/]+).*")
    // Apply the regex pattern to replace the matched portion with the captured part
    var cleanUrl = regex.replace(this){ match -> "${match.groupValues[1]}/" }
    // Replace "reels" with "reel" if found in the URL
    cleanUrl = cleanUrl.replace("reels/", "reel/")
    // Return the cleaned up URL
    return cleanUrl

}

fun String.extractUsername(): String? {
    val regex = Regex("^https?://(?:www\\.)?instagram\\.com/stories/([\\w.]+)/\\d+/?$")

    return regex.find(this)?.groups?.get(1)?.value
}

fun String.isInstagramUrl(): Boolean {

    val trimmed = trim()

    // Scheme and www are optional, but a slash after the host is required, so a bare instagram.com
    // is rejected.
    val pattern = "^(https?://)?(www\\.)?(instagr\\.am|instagram\\.com)/.*"

    return trimmed.matches(pattern.toRegex())
}

fun formatFileSize(fileSize: Long): String {

    // Also covers the -1 Content-Length that getFileSizeFromUrl passes on when the server sends no
    // length.
    if (fileSize <= 0) {
        return "0B"
    }

    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // Counts whole 1024 steps in the size: 1536 gives a log ratio of about 1.06, so index 1, and
    // 1536 / 1024 prints as 1.5KB; 1023 stays at index 0 and prints as 1023.0B.
    val digitGroups = (log10(fileSize.toDouble()) / log10(1024.0)).toInt()

    return String.format("%.1f%s", fileSize / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
}

/**
 * The callback receives the formatted size on the main dispatcher; on a timeout or any other
 * exception it is never called, so callers must not wait on it.
 */
fun getFileSizeFromUrl(urlString: String, onFileSizeLoaded: (String) -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // Moves the network work to the IO dispatcher so the main thread is not blocked; a
            // HEAD request fetches only the headers, not the body.
            val fileSize = withContext(Dispatchers.IO) {
                val url = URL(urlString)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = 15000
                connection.connect()
                val size = connection.contentLength.toLong()
                connection.disconnect()
                size
            }
            val formattedFileSize = formatFileSize(fileSize)
            onFileSizeLoaded(formattedFileSize)
        } catch (ex: SocketTimeoutException) {
            println("Connection timed out: ${ex.message}")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

fun Context.readLocalJsFileContent(fileName: String): String {
    return try {
        val inputStream = assets.open(fileName)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val content = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            content.append(line)
            content.append('\n')
        }
        reader.close()
        inputStream.close()
        content.toString()
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}


fun Context.showConfirmationDialog(
    title: String = "Confirmation",
    message: String = "Are you sure you want to delete this video?",
    yes: () -> Unit?,
    no: () -> Unit?
) {

    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)

    // Set up the buttons
    builder.setPositiveButton("Yes", DialogButtonListener(yes, 0))

    // Each callback goes to its own DialogButtonListener, tagged 0 for the positive button and 1
    // for the negative button.
    builder.setNegativeButton("No", DialogButtonListener(no, 1))

    // Create the AlertDialog
    val alertDialog = builder.create()

    // Show the dialog
    alertDialog.show()
}

fun getOutputDirectory(context: Context): File {
    val mediaDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
        "FbVideoDownload"
    )
    // Creates the subfolder under Movies on first use so later writes have a parent directory.
    if (!mediaDir.exists()) {
        mediaDir.mkdirs()
    }
    return mediaDir

}

/**
 * Returns null when there is no clipboard service, no clip, or when the first item has no text;
 * only the first item is ever read.
 */
fun getTextFromClipboard(context: Context): String? {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    // Check if clipboard is not null
    return clipboard?.let {
        // The code to be executed on Android Q and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val clip = clipboard.primaryClip
            if (clip != null && clip.itemCount > 0) {
                val item: ClipData.Item = clip.getItemAt(0)
                item.text?.toString()
            } else {
                null
            }
        } else {
            clipboard.primaryClip?.getItemAt(0)?.text?.toString()
        }
    }
}

fun findInstalledFacebookPackage(context: Context?): String {

    if (context == null) return ""

    // Checked in this order, and the first package that is both installed and enabled wins.
    val packageNames = listOf(
        "com.facebook.katana",
        "com.facebook.lite",
        "com.facebook.android",
        "com.example.facebook"
    )

    for (packageName in packageNames) {
        val appInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    packageName,
                    PackageFlags.applicationInfoFlags()
                )
            } else {
                context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An uninstalled package yields null and the loop moves on; an empty string comes back
            // when none match or when the context is null.
            null
        }
        if (appInfo != null && appInfo.enabled) {
            return packageName
        }
    }

    return ""
}

fun checkPermission(context: Context): Boolean{
    // On API 33 and later the video-media permission replaces the storage read permission,
    // matching what Permissions requests there.
    val readPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)
    }
    // Only the read permission decides the result
    ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
    return readPermission == PackageManager.PERMISSION_GRANTED
}

fun requestForPermission(activity: Activity){
    // Request code 1 identifies this request in the activity's permission result callback.
    ActivityCompat.requestPermissions(
        activity,
        Permissions.permissions(),
        1
    )
}

fun shareUrl(context: Context, url: String) {
    val mimeType = "text/plain"
    val title = "Chooser title"

    // The context is cast to Activity, so passing any other context throws ClassCastException.
    ShareCompat
        .IntentBuilder.from(context as Activity)
        .setType(mimeType)
        .setChooserTitle(title)
        .setText(url)
        .startChooser()
}

fun openMailApp(context: Context, subject: String, mail: Array<String>) {
    try {
        // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps, and the recipients go
        // in as the EXTRA_EMAIL array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        with(intent)
        {
            putExtra(Intent.EXTRA_EMAIL, mail)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        ContextCompat.startActivity(context, intent, null)
    } catch (e: ActivityNotFoundException) {
        // handle the case where no mail app is installed
        Toast.makeText(
            context,
            "There are no email app installed on your device",
            Toast.LENGTH_SHORT
        ).show();

    }
}

/**
 * Writes to app-private storage; FileWriter truncates, so an existing file is replaced rather than
 * appended to.
 */
fun writeIntoFile(context: Context, fileName: String, content: String) {
    val file = File(context.filesDir, fileName)
    file.createNewFile()
    val writer: BufferedWriter
    try {
        writer = BufferedWriter(FileWriter(file))
    } catch (e: IOException) {
        e.printStackTrace()
        return
    }
    try {
        writer.use { out ->
            out.write("# Netscape HTTP Cookie File\n")
            // Splits a header such as c_user=1; xs=ab into pairs. A piece with no = or with more
            // than one = does not split into two parts and is skipped, so values that contain =
            // are dropped.
            content.split(";\\s*".toRegex()).forEach { keyValue ->
                keyValue.split("=").run {
                    // Netscape columns, tab-separated: domain including subdomains, path /, not
                    // secure-only, expiry 0, then name and value.
                    if (size == 2) out.write(".facebook.com\tTRUE\t/\tFALSE\t0\t${get(0)}\t${get(1)}\n")
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Resolves the colour resource through the view's context and applies it as a single-colour tint
 * for every view state.
 */
fun ImageView.setTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            ContextCompat.getColor(context, colorRes)
        )
    )
}
