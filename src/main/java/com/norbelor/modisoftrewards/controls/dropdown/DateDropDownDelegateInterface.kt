package com.norbelor.modisoftrewards.controls.dropdown

import java.util.Date

/**
 * Told of every assignment of a DateDropDownView's selectedDate, including null.
 */
interface DateDropDownDelegateInterface {
    fun onDateDropDownValueChange(view: DateDropDownView, value: Date?)
}
