package com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone

/**
 * What the change screen gets under "KeyViewModel": isEmail picks the e-mail flow, false the phone
 * flow.
 */
class ChangeEmailOrPhoneViewModel(val isEmail: Boolean)
