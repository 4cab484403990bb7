/*
 * Stand-in for SignInWithAppleConfiguration of the Sign In with Apple button library
 * (com.willowtreeapps.signinwithapplebutton). The served 0.3 has no response type or id token and
 * links its dialog to resources this build does not link, so the app's calls do not fit it. Only
 * the members the app calls.
 */
package com.willowtreeapps.signinwithapplebutton

class SignInWithAppleConfiguration private constructor(
    val clientId: String,
    val redirectUri: String,
    val responseType: ResponseType,
    val scope: Scope
) {

    enum class ResponseType { ALL }

    enum class Scope { ALL }

    class Builder {
        private var clientId = ""
        private var redirectUri = ""
        private var responseType = ResponseType.ALL
        private var scope = Scope.ALL

        fun clientId(clientId: String) = apply { this.clientId = clientId }

        fun redirectUri(redirectUri: String) = apply { this.redirectUri = redirectUri }

        fun responseType(responseType: ResponseType) = apply { this.responseType = responseType }

        fun scope(scope: Scope) = apply { this.scope = scope }

        fun build() = SignInWithAppleConfiguration(clientId, redirectUri, responseType, scope)
    }
}
