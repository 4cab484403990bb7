/*
 * Gson-mapped pair of state name and code that can be turned into dropdown entries.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.controls.dropdown.DropDownModel

class State(
    @SerializedName("StateName")
    val name: String,
    @SerializedName("StateCode")
    val code: String
) {
    companion object {
        /**
         * Builds one DropDownModel per state, passing the code first and the name second, in list
         * order; an empty list gives an empty result.
         */
        fun createDropDownData(states: List<State>): List<DropDownModel> {
            return states.map { DropDownModel(it.code, it.name) }
        }
    }

    constructor() : this("", "")
}
