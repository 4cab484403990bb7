/*
 * Immutable second-step social sign-up request carrying a plain email and phone, a session id and
 * a call-for-code flag.
 */
package com.norbelor.modisoftrewards.model

class SocialSignupStep2Request(
    val userId: String,
    val email: String,
    val phone: String,
    val enumSignUpType: EnumSignUpType,
    val sessionId: String,
    val isCallForCode: Boolean
) {
    val signUpTypeValue: Int
        get() {
            return enumSignUpType.signUpTypeValue
        }
}
