/*
 * Data binding adapters that turn model values into view state: file sizes, formatted timestamps,
 * Glide-loaded images, quality icons and labels, a pro-only marker and toasts. Each adapter is
 * static so a layout attribute can call it. Most return without touching the view when their input
 * is null, so the view keeps what it showed before. The size adapters chain: the Data and Formats
 * versions fall back to the URL version, which fills the text from a callback rather than
 * directly.
 */
package com.jalrovex.reels_video_downloader.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.extensions.getFileSizeFromUrl
import com.jalrovex.reels_video_downloader.model.Data
import com.jalrovex.reels_video_downloader.model.parser.Formats
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object ViewBinding {

    @JvmStatic
    @BindingAdapter("fileSize")
    fun bindFileSize(view: TextView, url: String?) {
        // A null or empty url leaves the current text unchanged; otherwise the text is set inside
        // the getFileSizeFromUrl callback, not when this method returns.
        if (!url.isNullOrEmpty()) {
            getFileSizeFromUrl(url) { result ->
                view.text = result
            }
        }
    }

    @JvmStatic
    @BindingAdapter("fileSizeFromData")
    fun bindFileSizeFromData(view: TextView, data: Data?) {
        if (data != null) {
            // A null data leaves the text alone, while a Data with no src clears it.
            if (data.src != null) {
                bindFileSize(view, data.src)
            } else {
                view.text = ""
            }
        }
    }

    @JvmStatic
    @BindingAdapter("fileSizeFromFormat")
    fun bindFileSizeFromFormat(view: TextView, format: Formats?) {
        if (format != null) {
            if (format.fileSizeApprox != null) {
                val df = DecimalFormat("#.##")
                df.maximumFractionDigits = 2

                // Bytes are scaled to megabytes, and the branch below picks a unit by size but
                // adds no unit suffix: 5,242,880 bytes is 5 MB and shows "5"; 1,610,612,736 bytes
                // is 1536 MB, divided again to "1.5"; 524,288 bytes is 0.5 MB, multiplied back to
                // "512".
                val sizeInMB = format.fileSizeApprox.toDouble() / (1024 * 1024)

                val formattedSize = if (sizeInMB >= 1024) {
                    "${df.format(sizeInMB / 1024)}"
                } else if (sizeInMB >= 1) {
                    "${df.format(sizeInMB)}"
                } else {
                    "${df.format(sizeInMB * 1024)}"
                }

                view.text = formattedSize
            } else {
                // Without an approximate size, the size is fetched from the format's URL instead.
                bindFileSize(view, format.url)
            }

        }
    }

    @JvmStatic
    @BindingAdapter("date")
    fun bindDate(view: TextView, date: Long?) {
        if (date != null) {
            // The value is read as milliseconds since the epoch and formatted in the device's
            // default locale.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val formattedDate = formatter.format(Date(date))

            view.text = formattedDate
        }
    }

    @JvmStatic
    @BindingAdapter("srcURL")
    fun bindSrcURL(view: ImageView, srcURL: String?) {
        if (srcURL != null) {
            // Glide scales the image to fill the view and crops the overflow.
            Glide.with(view.context)
                .load(srcURL)
                .centerCrop()
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("mediaType")
    fun bindMediaType(view: ImageView, mediaType: Int) {

        // Only the codes 100, 101 and 102 have an icon; any other value leaves the image
        // unchanged.
        val drawableRes = when (mediaType) {
            100 -> R.drawable.ic_gallery
            101 -> R.drawable.ic_video_frame_play_vertical
            102 -> R.drawable.ic_widget_5
            else -> null
        }

        drawableRes?.let {
            Glide.with(view.context)
                .load(it)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("image")
    fun bindImage(view: ImageView, image: Uri?) {
        if (image != null) {
            Glide.with(view.context)
                .load(image)
                .into(view)
        }
    }

    /**
     * This overload shares the image attribute with the Uri version; data binding picks one by the
     * bound expression's type, and this one also skips empty strings.
     */
    @JvmStatic
    @BindingAdapter("image")
    fun bindImage(view: ImageView, image: String?) {
        if (!image.isNullOrEmpty()) {
            Glide.with(view.context)
                .load(image)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("qualityImage")
    fun bindQualityImage(view: ImageView, format: Formats?) {
        if (format != null) {
            val note = format.formatNote
            val id = format.formatId
            // The width is the first piece of resolution that parses as an integer, or null if
            // none does or resolution is null.
            val qualityWidth = format.resolution?.split(*charArrayOf())?.mapNotNull { it.toIntOrNull() }?.firstOrNull()

            val drawable = when {
                note == "DASH audio" -> R.drawable.ic_audio
                note == "DASH video" -> {
                    // A null width, or one of 4320 or more, falls to ic_sd; for example, 1080 maps
                    // to ic_fhd and 2160 to ic_4k.
                    when (qualityWidth) {
                        in 0..719 -> R.drawable.ic_sd
                        in 720..1079 -> R.drawable.ic_hd
                        in 1080..1439 -> R.drawable.ic_fhd
                        in 1440..2159 -> R.drawable.ic_2k
                        in 2160..4319 -> R.drawable.ic_4k
                        else -> R.drawable.ic_sd
                    }
                }
                else -> when (id) {
                    "" -> R.drawable.ic_sd
                    "" -> R.drawable.ic_hd
                    else -> R.drawable.ic_sd // default
                }
            }

            view.setImageDrawable(ContextCompat.getDrawable(view.context, drawable))
        }
    }

    @JvmStatic
    @BindingAdapter("qualityLabel")
    fun bindQualityLabel(view: TextView, format: Formats) {
        val qualityWidth = format.resolution?.split(*charArrayOf())?.mapNotNull { it.toIntOrNull() }?.firstOrNull()
        // When a width parses, the label is that number as text; otherwise the formatId checks
        // run, and anything left over is labelled "Audio".
        val label = qualityWidth?.let { "${it}" } ?: when {
            format.formatId == "" -> "Standard Definition"
            format.formatId == "" -> "High Definition"
            else -> "Audio"
        }
        view.text = label
    }

    @JvmStatic
    @BindingAdapter("proFilter")
    fun bindProFilter(view: AppCompatImageButton, format: Formats) {
        val quality = format.resolution?.split(*charArrayOf())?.mapNotNull { it.toIntOrNull() }?.firstOrNull()
        quality?.let {

            // The crown styling is applied only when pro features are off and the parsed width is
            // at least 1080; in every other case the button is not touched.
            if (!SharedPrefRepository(view.context).isProFeatureActivated() && it >= 1080) {
                view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(""))
                view.imageTintList = ColorStateList.valueOf(Color.parseColor(""))
                view.setImageDrawable(ContextCompat.getDrawable(view.context, dev.oneuiproject.oneui.R.drawable.ic_oui_crown))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("toast")
    fun bindToast(view: LinearLayout, message: String?) {
        // A toast is shown each time this adapter runs with a non-empty message.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
        }
    }

}
