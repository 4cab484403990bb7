/*
 * Holds the new email or phone entered by the user, its encrypted form, and the chosen code
 * delivery mode.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone

class ChangeEmailOrPhoneSendCodeModel(
    val emailOrPhone: String,
    val emailOrPhoneEncrypted: String,
    val isEmailType: Boolean,
    val isCallForCode: Boolean
)
