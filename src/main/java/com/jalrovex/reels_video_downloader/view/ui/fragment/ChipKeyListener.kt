package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.KeyEvent
import android.view.View
import com.google.android.material.chip.Chip

/**
 * DEL removes the last chip, and ENTER turns the typed text into a chip.
 */
class ChipKeyListener(val fragment: ToolsFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN is handled, so one key press acts once rather than again on ACTION_UP.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Only an empty field removes a chip, so DEL on typed text edits just the text. The
                // count guard keeps getChildAt off index -1 on an empty group. The cast expects
                // every child to be a Chip.
                if (fragment.binding.userChipGroup.childCount > 0 &&
                    fragment.binding.usernameEditText.text.isNullOrEmpty()) {
                    val lastChip = fragment.binding.userChipGroup.getChildAt(fragment.binding.userChipGroup.childCount - 1) as Chip
                    fragment.binding.userChipGroup.removeView(lastChip)
                }
            }
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val usernameEditText = fragment.binding.usernameEditText
                val newChip = usernameEditText.text.toString().trim { it <= ' ' }
                // Same rule as the click path: at least two chars after trimming.
                if (newChip.length > 1) {
                    val chip = Chip(fragment.requireContext())
                    chip.text = newChip.replace(" ", "")
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener(ChipCloseListener(fragment, chip, 0))
                    fragment.binding.userChipGroup.addView(chip)
                    usernameEditText.text?.clear()
                    // Returns false even when handled, so the key still goes on to default
                    // handling.
                    return false
                }
                return false
            }
        }
        return false
    }
}
