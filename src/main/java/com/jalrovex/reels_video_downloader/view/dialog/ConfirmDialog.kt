/*
 * Builds a centered confirmation popup on top of a plain Dialog, with a title, an optional
 * subtitle and two text buttons. Callers construct it, call builder() to inflate the layout and
 * capture the views, then chain setters that each return the same instance, and finish with
 * show(). The view fields stay null until builder() runs, so calling a text or button setter first
 * throws a NullPointerException.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.app.Dialog
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.applovin.mediation.nativeAds.DialogButtonClickListener

import app.dispatch.ViewClickRouter

import com.jalrovex.reels_video_downloader.R

class ConfirmDialog(private val context: Context) {

    val dialog: Dialog
    /**
     * Null when the dialog has no window; builder() and setGravity() dereference it with !! and
     * throw in that case.
     */
    private val window: Window?

    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null

    init {
        // Fails early if the display service or the default display is unavailable
        val displayManager: DisplayManager =
            ContextCompat.getSystemService(context, DisplayManager::class.java)!!
        displayManager.getDisplay(Display.DEFAULT_DISPLAY)!!

        dialog = Dialog(context, R.style.Custom_Dialog_Style)
        window = dialog.getWindow()
    }


    /**
     * Must run once before any setter; calling it again replaces the content and rebinds the
     * fields to the new views.
     */
    fun builder(): ConfirmDialog {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false)
        val layout: LinearLayout = view.findViewById<LinearLayout>(R.id.linear_dialog)
        titleView= view.findViewById<TextView>(R.id.tv_title)
        subTitleView = view.findViewById<TextView>(R.id.tv_sub_title)
        positiveButton = view.findViewById<TextView>(R.id.tv_sure)
        negativeButton = view.findViewById<TextView>(R.id.tv_cancel)
        dialog.setContentView(view)
        // The box is 80% of the screen width, so a 1080 px screen gives 864 px.
        layout.setLayoutParams(FrameLayout.LayoutParams((context.getResources().displayMetrics.widthPixels * 0.8).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT))
        // Centered by default; a later setGravity() call overrides this.
        window!!.setGravity(Gravity.CENTER)
        return this
    }

    fun setTitle(title: String): ConfirmDialog {
        // An empty title falls back to a built-in default label instead of leaving the header
        // blank.
        if ("" == title) {
            titleView!!.setText("标题")
        } else {
            titleView!!.setText(title)
        }
        return this
    }

    fun setSubTitle(title: String): ConfirmDialog {
        if ("" == title) {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the box height does not
            // change.
            subTitleView!!.setVisibility(View.INVISIBLE)
        } else {
            subTitleView!!.setVisibility(View.VISIBLE)
            // When a subtitle is shown, the title is pushed to the bottom of its area, just above
            // the subtitle.
            titleView!!.setGravity(Gravity.BOTTOM)
            subTitleView!!.setText(title)
        }
        return this
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setGravity(gravity: Int): ConfirmDialog {
        window!!.setGravity(gravity)
        return this
    }

    fun setPositiveButton(
        text: String,
        listener: View.OnClickListener
    ): ConfirmDialog {
        if ("" == text) {
            positiveButton!!.setText("确认")
        } else {
            positiveButton!!.setText(text)
        }
        // The caller's listener is not set directly; it is wrapped together with a fixed code and
        // this instance.
        positiveButton!!.setOnClickListener(DialogButtonClickListener(listener, 8, this))
        return this
    }

    fun setNegativeButton(
        text: String,
        listener: View.OnClickListener
    ): ConfirmDialog {
        if ("" == text) {
            negativeButton!!.setText("取消")
        } else {
            negativeButton!!.setText(text)
        }
        // Uses the same wrapping scheme as the positive button, through a different class and
        // code.
        negativeButton!!.setOnClickListener(ViewClickRouter(9, listener, this))
        return this
    }

    fun dismiss(): ConfirmDialog {
        dialog.dismiss()
        return this
    }

    fun show() {
        dialog.show()
    }
}
