package com.norbelor.modisoftrewards.module.mserror

import com.norbelor.modisoftrewards.R

/**
 * Errors the app raises itself, each with the string shown to the user.
 */
enum class EnumMSError(val value: Int, val messageResId: Int) {
    // A step failed for no reason the user can act on, e.g. credentials that could not be encrypted
    Undefined(0, R.string.generic_error_response_message)
}
