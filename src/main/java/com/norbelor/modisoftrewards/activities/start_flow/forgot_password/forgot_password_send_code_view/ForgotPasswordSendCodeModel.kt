/*
 * Immutable result of a successful reset-code request that the send-code view hands to its
 * callback.
 */
package com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view

class ForgotPasswordSendCodeModel (val emailOrPhone:String, val isEmailType: Boolean, val customerId:String, val isCallForCode:Boolean)
