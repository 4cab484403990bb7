/*
 * Immutable value holder for a social sign-up user: identity, contact details in plain and
 * encrypted form, session and authorization values, an optional birth date and two boolean
 * choices.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view

import com.norbelor.modisoftrewards.model.EnumSignUpType

import java.util.Date

/**
 * This is a plain class, not a data class, so instances compare by identity and get no generated
 * copy or toString.
 */
class SocialSignupSendCodeModel(
    val userId: String,
    val email: String,
    val emailEncrypted: String,
    val phone: String,
    val phoneEncrypted: String,
    val firstName: String,
    val lastName: String,
    val enumSignUpType: EnumSignUpType,
    val sessionId: String,
    val token: String,
    val authorizationCode: String,
    val dob: Date?,
    val isAgreeForTextMessages: Boolean,
    val isCallForCode: Boolean
)
