package com.norbelor.modisoftrewards.controls.dropdown

/**
 * Told of every selection in a CustomDropDownView; value is null when the hint row is chosen.
 */
interface DropDownDelegateInterface {
    fun onDropDownValueChange(view: CustomDropDownView, value: DropDownModel?)
}
