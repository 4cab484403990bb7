/*
 * Two calls, each sending the token of a TokenModel made when the request is built, together with
 * the caller's sessionId unchanged. Both decode a GenericResponse and pass it, or the error
 * string, straight to the caller. The code itself does not link the two calls, so the caller pairs
 * them by giving both the same sessionId.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * Deleting the signed-in customer's account: a code is sent for the session, and the account is
 * deleted once that code comes back.
 */
class DeleteAccountService : BaseService() {
    fun sendDeleteAccountVerificationCode(context: Context, sessionId: String, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                NorbelorApiService.createService().sendDeleteAccountVerificationCode(TokenModel().token, sessionId)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    fun verifyCodeAndDeleteAccount(context: Context, sessionId: String, code: String, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // The code travels with the sessionId. On success the GenericResponse is only
                // forwarded, and no local state is changed here.
                NorbelorApiService.createService().deleteAccountForCustomer(TokenModel().token, sessionId, code)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }
}
