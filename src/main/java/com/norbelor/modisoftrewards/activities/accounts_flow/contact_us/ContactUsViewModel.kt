package com.norbelor.modisoftrewards.activities.accounts_flow.contact_us

/**
 * What the contact-us screen gets under "KeyViewModel"; the login screen opens it with
 * isLaunchFromLoginScreen true.
 */
data class ContactUsViewModel(
    val isLaunchFromLoginScreen: Boolean = false
)
