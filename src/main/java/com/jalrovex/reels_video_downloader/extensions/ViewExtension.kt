/*
 * View extensions for a message layout. updateMessage fills the title, description and action
 * button found by id inside the receiver, and hide takes a view out of the layout.
 */
package com.jalrovex.reels_video_downloader.extensions

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.jalrovex.reels_video_downloader.R

fun View.updateMessage(
    title: String,
    description: String,
    onAction: (() -> Unit)? = null
) {
    // Each lookup result is used without a null check, so the receiver must contain all three ids.
    val titleTextView = findViewById<TextView>(R.id.title_textview)
    val descriptionTextView = findViewById<TextView>(R.id.description_textview)
    val actionButton = findViewById<AppCompatImageButton>(R.id.action_button)

    // With a callback the button shows a refresh icon; without one it shows a down arrow and stays
    // inert.
    val actionButtonIcon =
        if (onAction != null) dev.oneuiproject.oneui.R.drawable.ic_oui_refresh else dev.oneuiproject.oneui.R.drawable.ic_oui_arrow_down

    titleTextView.text = title
    descriptionTextView.text = description
    // Setting a listener makes the button clickable, so it comes first: clickable and focusable
    // then follow whether onAction was given.
    actionButton.setOnClickListener { onAction?.invoke() }
    actionButton.isClickable = onAction != null
    actionButton.isFocusable = onAction != null
    actionButton.setImageResource(actionButtonIcon)
}

fun View.hide() {
    // GONE, unlike INVISIBLE, also frees the space the view took in its parent.
    visibility = View.GONE
}
