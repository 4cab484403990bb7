package com.norbelor.modisoftrewards.activities.start_flow.login

/**
 * What the login screen gets under "KeyViewModel". With no view model it is the app's first screen;
 * with one, it opens sign-up at once when isSignUpFlow is true, and after a sign-in it asks for a
 * pending profile when checkIncompleteProfile is true before it goes back.
 */
data class LoginViewModel(
    val isSignUpFlow: Boolean = false,
    val checkIncompleteProfile: Boolean = false
)
