package com.norbelor.modisoftrewards.model

/**
 * How the customer signed in. signInTypeValue is what the social sign-in call sends as
 * "SignInType".
 */
enum class EnumLoginType(val signInTypeValue: Int) {
    Credential(0),
    Facebook(1),
    Google(2),
    Apple(3)
}
