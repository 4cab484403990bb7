package com.norbelor.modisoftrewards.model

/**
 * How the customer signs up. signUpTypeValue is what the social sign-up calls send as
 * "SignupType", with the same numbers as EnumLoginType.
 */
enum class EnumSignUpType(val signUpTypeValue: Int) {
    Credential(0),
    Facebook(1),
    Google(2),
    Apple(3)
}
