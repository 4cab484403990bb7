package com.norbelor.modisoftrewards.controls.dropdown

/**
 * Supplies a CustomDropDownView's items the first time it is tapped. callback takes the items and
 * an error message, null on success.
 */
interface DropDownDataSourceInterface {
    fun getDropDownData(view: CustomDropDownView, callback: (List<DropDownModel>, String?) -> Unit)
}
