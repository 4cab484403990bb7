/*
 * Stand-in for SignInWithAppleService of the Sign In with Apple button library
 * (com.willowtreeapps.signinwithapplebutton). The real one shows Apple's sign-in page in a web view
 * dialog; this build has neither a network nor the library's resources. It never signs anyone in:
 * show() ends at once as cancelled, as when the user closes the dialog.
 */
package com.willowtreeapps.signinwithapplebutton

import androidx.fragment.app.FragmentManager

class SignInWithAppleService(
    private val fragmentManager: FragmentManager,
    private val fragmentTag: String,
    private val configuration: SignInWithAppleConfiguration,
    private val callback: (SignInWithAppleResult) -> Unit
) {

    fun show() {
        callback(SignInWithAppleResult.Cancel)
    }
}
