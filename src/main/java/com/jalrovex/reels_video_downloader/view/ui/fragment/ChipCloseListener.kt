/*
 * Removes the given chip from the fragment's user chip group when its close icon is tapped; click
 * type 0 and every other type do the same removal.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import com.google.android.material.chip.Chip

class ChipCloseListener(val fragment: ToolsFragment, val chip: Chip, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                fragment.binding.userChipGroup.removeView(chip)
            }
            else -> {
                fragment.binding.userChipGroup.removeView(chip)
            }
        }

    }

}
