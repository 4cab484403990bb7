package com.norbelor.modisoftrewards.controls.bottom_sheet_example

/**
 * A view shown in a CustomBottomSheetDialog that handles the back press itself, usually by closing
 * the sheet.
 */
interface CustomBottomSheetInterface {
    fun onCustomBottomSheetBackPressed()
}
