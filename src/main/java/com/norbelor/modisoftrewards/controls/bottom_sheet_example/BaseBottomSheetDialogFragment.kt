package com.norbelor.modisoftrewards.controls.bottom_sheet_example

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbelor.modisoftrewards.R

/**
 * A bottom sheet fragment shown in a CustomBottomSheetDialog. The back press never cancels the
 * sheet; it goes to onBottomSheetBackPressed, which dismisses unless a subclass does otherwise.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme, true)
        dialog.onBackPressedClick = {
            onBottomSheetBackPressed()
        }
        return dialog
    }

    open fun onBottomSheetBackPressed() {
        dismiss()
    }
}
