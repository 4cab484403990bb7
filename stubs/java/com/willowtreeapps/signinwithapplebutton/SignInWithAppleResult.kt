/*
 * Stand-in for SignInWithAppleResult of the Sign In with Apple button library
 * (com.willowtreeapps.signinwithapplebutton); see SignInWithAppleService.kt. Only the members the
 * app reads.
 */
package com.willowtreeapps.signinwithapplebutton

sealed class SignInWithAppleResult {

    class Success(val authorizationCode: String, val idToken: String, val user: User) : SignInWithAppleResult()

    class Failure(val error: Throwable) : SignInWithAppleResult()

    object Cancel : SignInWithAppleResult()

    class User(val name: Name)

    class Name(val firstName: String, val lastName: String)
}
