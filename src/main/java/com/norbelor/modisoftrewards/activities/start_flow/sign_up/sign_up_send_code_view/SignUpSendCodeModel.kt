/*
 * Holds a sign-up contact value, its encrypted form, contact type, session id and call-for-code
 * flag.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view

data class SignUpSendCodeModel(
    val emailOrPhone: String,
    val emailOrPhoneEncrypted: String,
    val isEmailType: Boolean,
    val sessionId: String,
    val isCallForCode: Boolean,
)
