// Stand-in for heyalex BottomDrawer's BottomDrawerDialog (the library is not served here): a
// Material BottomSheetDialog built with the theme its Builder is given.
package com.github.heyalex.bottomdrawer

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomDrawerDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    class Builder(private val context: Context) {
        var theme: Int = 0

        fun build(): BottomDrawerDialog = BottomDrawerDialog(context, theme)
    }

    companion object {
        fun build(context: Context, block: Builder.() -> Unit): BottomDrawerDialog =
            Builder(context).apply(block).build()
    }
}
