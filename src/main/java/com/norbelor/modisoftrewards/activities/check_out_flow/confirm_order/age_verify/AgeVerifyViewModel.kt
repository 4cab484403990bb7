package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify

import java.util.Calendar
import java.util.Date

/**
 * The age the cart's items need (minAge years on the server's date) and the message saying so.
 */
class AgeVerifyViewModel(
    val ageVerifyMessage: String,
    val minAge: Long,
    val serverDate: Date?
) {
    /**
     * True when someone born on dob has had their minAge-th birthday by the server's date (today
     * when the server gave none).
     */
    fun isOldEnough(dob: Date): Boolean {
        val birthday = Calendar.getInstance().apply { time = dob; add(Calendar.YEAR, minAge.toInt()) }
        return !birthday.time.after(serverDate ?: Date())
    }
}
