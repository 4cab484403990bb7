/*
 * Three calls share one shape. Each sends the token of a TokenModel made when the request is
 * built, turns isEmailType into the numeric type, and passes the decoded GenericResponse or the
 * error string straight to the caller. Nothing here enforces the order of calls: sending,
 * resending and changing each stand alone, and no code or target is remembered between them.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * Changing the signed-in customer's e-mail or phone: a code is sent to the new one, and the change
 * is made once that code comes back. The type is sent as 2 for an e-mail and 1 for a phone, as in
 * sign-up.
 */
class ChangeEmailOrPhoneService : BaseService() {
    /**
     * emailOrPhoneLowercased is sent exactly as given; this method does not change its case.
     */
    fun sendChangeEmailOrPhoneVerificationCode(context: Context, emailOrPhoneLowercased: String, password: String, isEmailType: Boolean,
                                               isCallForCode: Boolean, onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // Only this first request carries the password. The resend and the change send
                // none.
                NorbelorApiService.createService().sendChangeEmailOrPhoneVerificationCode(TokenModel().token, emailOrPhoneLowercased, password,
                    if (isEmailType) 2 else 1, isCallForCode)
            },
            {
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    /**
     * isCallForCode is passed through unchanged, as in the first send.
     */
    fun reSendChangeEmailOrPhoneVerificationCode(context: Context, emailOrPhone: String, isEmailType: Boolean, isCallForCode: Boolean,
                                                 onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                NorbelorApiService.createService().reSendChangeEmailOrPhoneVerificationCode(TokenModel().token, emailOrPhone,
                    if (isEmailType) 2 else 1, isCallForCode)
            },
            {
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    fun changeCustomerEmailOrPhone(context: Context, code: String, emailOrPhone: String, isEmailType: Boolean,
                                   onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // The change sends the received code, the new value and the numeric type, but no
                // isCallForCode.
                NorbelorApiService.createService().onChangeEmailOrPhoneForCustomer(TokenModel().token, code, emailOrPhone,
                    if (isEmailType) 2 else 1)
            },
            {
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }
}
