/*
 * Immutable first-step social sign-up request that reports its type as an integer on every read.
 */
package com.norbelor.modisoftrewards.model

class SocialSignupStep1Request(
    val userId: String,
    val emailEncrypted: String,
    val enumSignUpType: EnumSignUpType
) {
    val signUpTypeValue: Int
        get() {
            return enumSignUpType.signUpTypeValue
        }
}
