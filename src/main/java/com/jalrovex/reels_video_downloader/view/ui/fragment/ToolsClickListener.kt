/*
 * Handles the tool screen's buttons: type 0 opens tool details with no argument, while any other
 * type turns the typed username into a removable chip and then launches the fragment's download in
 * the tools view model's coroutine scope.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import kotlinx.coroutines.launch

class ToolsClickListener(val fragment: ToolsFragment, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                fragment.showToolDetails(null)
            }
            else -> {
                val usernameEditText = fragment.binding.usernameEditText
                // For example "  ab c " trims to "ab c" and becomes chip "abc"; a single character
                // stays in the field, yet the download still launches.
                val newChip = usernameEditText.text.toString().trim { it <= ' ' }
                if (newChip.length > 1) {
                    val chip = Chip(fragment.requireContext())
                    chip.text = newChip.replace(" ", "")
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener(ChipCloseListener(fragment, chip, 1))

                    val userChipGroup = fragment.binding.userChipGroup
                    userChipGroup.addView(chip)
                    usernameEditText.text?.clear()
                }

                fragment.toolsVm.viewModelScope.launch {
                    fragment.startDownload()
                }
            }
        }
    }
}
