package com.norbelor.modisoftrewards.module.social_sign_in_helper

import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.model.EnumSignUpType

enum class EnumSocialSignInType {
    Apple,
    Facebook,
    Google;

    /** The login type the sign-in service sends for this provider. */
    fun getEnumLoginType(): EnumLoginType {
        return when (this) {
            Apple -> EnumLoginType.Apple
            Facebook -> EnumLoginType.Facebook
            Google -> EnumLoginType.Google
        }
    }

    /** The sign-up type the sign-up service sends for this provider. */
    val enumSignUpType: EnumSignUpType
        get() = when (this) {
            Apple -> EnumSignUpType.Apple
            Facebook -> EnumSignUpType.Facebook
            Google -> EnumSignUpType.Google
        }
}
