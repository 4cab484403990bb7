/*
 * Builds lists of id and label pairs for drop-downs: month names, two-digit month numbers, the
 * days of a month and credit-card expiry years. Each call returns a new mutable list, and the
 * optional empty entry has id "0" and a blank label.
 */
package com.norbelor.modisoftrewards.controls.dropdown

import com.norbelor.modisoftrewards.extensions.CurrentDate
import com.norbelor.modisoftrewards.extensions.getDaysInMonth
import com.norbelor.modisoftrewards.extensions.year
import com.norbelor.modisoftrewards.module.msconstants.EnumMonth

data class DropDownModel(val itemId: String, val itemValue: String) {

    companion object {
        fun getMonthsName(isAddEmpty: Boolean): MutableList<DropDownModel> {
            val retList = mutableListOf<DropDownModel>()
            if (isAddEmpty) {
                retList.add(DropDownModel("0", ""))
            }

            // Ids are each month's numeric value as text, in EnumMonth declaration order.
            for (monthInfo in EnumMonth.values()) {
                retList.add(DropDownModel(monthInfo.value.toString(), monthInfo.stringValue()))
            }

            return retList
        }

        fun getMonths() : MutableList<DropDownModel>{
            val retList = mutableListOf<DropDownModel>()

            for (number in 1 .. 12){
                // Zero-padded, so both the id and the label run from "01" to "12".
                retList.add(DropDownModel(String.format("%02d", number), String.format("%02d", number)))
            }

            return retList
        }

        fun getDays(monthId: Int?, isAddEmpty: Boolean): MutableList<DropDownModel> {
            val retList = mutableListOf<DropDownModel>()
            if (isAddEmpty) {
                retList.add(DropDownModel("0", ""))
            }

            // With no month given, every day up to 31 is offered.
            var days = 31
            if(monthId != null){
                // February always allows 29 days, so a leap day stays selectable; other months are
                // counted for the current year.
                days = if(monthId == EnumMonth.February.value) 29 else  monthId.getDaysInMonth(CurrentDate().year())
            }


            for (day in 1 .. days){
                retList.add(DropDownModel(day.toString(), day.toString()))
            }


            return retList
        }

        fun getCreditCardYears(): MutableList<DropDownModel>{
            val retList = mutableListOf<DropDownModel>()

            val currentYear = CurrentDate().year()

            // Years start at the current year but never before 2021, and the range is inclusive: a
            // current year of 2024 gives 21 entries, 2024 to 2044.
            val year = if(currentYear < 2021) 2021 else currentYear

            for (number in year .. year + 20){
                retList.add(DropDownModel(String.format("%04d", number), String.format("%04d", number)))
            }

            return retList
        }
    }

}
