/*
 * Wraps the four password-reset server calls, each sent through the inherited callAPi with
 * GenericResponse as the expected result class. Each method builds its request inside a lambda and
 * passes the outcome unchanged to the caller's success or failure callback. Nothing here enforces
 * an order among the calls or keeps state between them; the caller supplies the customer id for
 * the resend, verify and reset calls.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.TokenModel

class ResetPasswordService: BaseService() {
    /**
     * Starts a reset for an email address or a phone number, sending a TokenModel token and the
     * isCallForCode flag with it; for example, isEmailType = false sends type 1.
     */
    fun initiateResetPasswordCode(context: Context, emailOrPhone: String, isEmailType: Boolean, isCallForCode: Boolean, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
                {
                    // 2 = e-mail, 1 = phone
                    val emailOrPhoneType = if (isEmailType) 2 else 1

                    NorbelorApiService.createService().initiateCZResetPassword(emailOrPhone, TokenModel().token, emailOrPhoneType, isCallForCode)
                },
                {
                    success(it)
                },
                {
                    failure(it)
                }
        )
    }

    /**
     * Unlike the initiate call, this one is keyed by customerId rather than the email or phone,
     * and it sends no token.
     */
    fun reSendResetPasswordCode(context: Context, customerId: String, isEmailType: Boolean, isCallForCode: Boolean, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
                {
                    // 2 = e-mail, 1 = phone
                    val emailOrPhoneType = if (isEmailType) 2 else 1
                    NorbelorApiService.createService().resendCZResetPasswordCode(customerId, emailOrPhoneType, isCallForCode)
                },
                {
                    success(it)
                },
                {
                    failure(it)
                }
        )
    }

    fun verifyResetPasswordCode(context: Context, code: String, customerId: String, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
                {
                    // The API takes customerId before code, which is the reverse of this method's
                    // parameter order.
                    NorbelorApiService.createService().verifyCZResetPasswordCode(customerId, code)
                },
                {
                    success(it)
                },
                {
                    failure(it)
                }
        )
    }

    /**
     * The password goes to the server exactly as passed in, ahead of customerId in the argument
     * list.
     */
    fun resetPassword(context: Context, password: String, customerId: String, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
                {
                    NorbelorApiService.createService().updateCZUserPassword(password, customerId)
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
