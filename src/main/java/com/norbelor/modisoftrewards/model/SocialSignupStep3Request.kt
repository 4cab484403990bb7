/*
 * Immutable final social sign-up request with encrypted contacts, names, verification code, tokens
 * and an optional birth date.
 */
package com.norbelor.modisoftrewards.model

import java.util.Date

class SocialSignupStep3Request(
    val userId: String,
    val emailEncrypted: String,
    val phoneEncrypted: String,
    val firstName: String,
    val lastName: String,
    val enumSignUpType: EnumSignUpType,
    val sessionId: String,
    val verifyCode:String,
    val token:String,
    val authorizationCode:String,
    val dob: Date?,
    val isAgreeForTextMessages:Boolean
) {
    /**
     * Read from the enum on every access, so it always matches enumSignUpType.
     */
    val signUpTypeValue: Int
        get() {
            return enumSignUpType.signUpTypeValue
        }
}
