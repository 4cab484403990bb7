/*
 * Parsed from the "KeyViewModel" JSON extra to prefill the forgot-password flow.
 */
package com.norbelor.modisoftrewards.activities.start_flow.forgot_password

data class ForgotPasswordViewModel(
    val emailOrPhone: String,
    val isSentCodeAutomatically: Boolean
)
