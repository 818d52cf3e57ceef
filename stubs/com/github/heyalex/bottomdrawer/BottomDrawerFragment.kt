// Stand-in for heyalex BottomDrawer's BottomDrawerFragment (the library is not served here): a
// Material BottomSheetDialogFragment whose dialog is the one configureBottomDrawer() builds.
package com.github.heyalex.bottomdrawer

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomDrawerFragment : BottomSheetDialogFragment() {

    abstract fun configureBottomDrawer(): BottomDrawerDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = configureBottomDrawer()

    /** Opens the sheet fully (the name is the one the app calls). */
    fun expandWithBehaivor() {
        (dialog as? BottomDrawerDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun dismissWithBehavior() {
        dismiss()
    }
}
