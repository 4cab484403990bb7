package com.norbelor.modisoftrewards.activities.accounts_flow.delete_account

/**
 * The delete-account code goes to both email and phone, so only the session id of the send
 * request is kept; resend and verify refer to it.
 */
class DeleteAccountSendCodeModel(
    val sessionId: String
)
