/*
 * Signs a user in with a username and password, or with a social account. Both paths encrypt the
 * identifier, and the credential path also encrypts the password, using encryptDecrypt(true). If
 * that yields null or empty, the caller gets an Undefined error and no request is sent. Both paths
 * pass the returned POSCustomerInfo to handleLoginResponse. That method turns a server message
 * into a failure; otherwise it stores the card connect URL in AppSession and builds a
 * LoginResponse holding the unencrypted credentials.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.model.LoginResponse
import com.norbelor.modisoftrewards.model.POSCustomerInfo
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInUser

class SignInService: BaseService() {
    fun doSignIn(context: Context, uName: String, uPwd: String, success: (LoginResponse) -> Unit, failure: (String) -> Unit) {
        // A null result becomes an empty string, so the single emptiness check below catches both
        // null and empty results.
        val eUName = uName.encryptDecrypt(true) ?: ""
        val ePwd = uPwd.encryptDecrypt(true) ?: ""

        // If either value is empty, failure is called at once and callAPi is never reached.
        if (eUName.isEmpty() || ePwd.isEmpty()) {
            return failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
        }

        callAPi(context, true, false, false, POSCustomerInfo::class.java,
            {
                // Only the encrypted forms reach the server; the plain values are kept for
                // handleLoginResponse.
                NorbelorApiService.createService().signIn(eUName, ePwd)
            },
            { customer ->
                handleLoginResponse(uName, uPwd, customer, EnumLoginType.Credential, success, failure)
            },
            { failure(it) }
        )
    }

    /**
     * Only the email is encrypted; userId goes unchanged, and the login type is sent as its
     * signInTypeValue.
     */
    fun doSocialSignIn(context: Context, socialSignInUser: SocialSignInUser, enumLoginType: EnumLoginType, success: (LoginResponse) -> Unit, failure: (String) -> Unit) {
        val eUName = socialSignInUser.email.encryptDecrypt(true) ?: ""

        if (eUName.isEmpty()) {
            return failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
        }

        callAPi(context, true, false, false, POSCustomerInfo::class.java,
            {
                val token = TokenModel().token
                // token and authorization code are only sent for Apple sign-in
                NorbelorApiService.createService().socialSignin(token, eUName, socialSignInUser.userId, enumLoginType.signInTypeValue, if (enumLoginType == EnumLoginType.Apple) socialSignInUser.token else null, if (enumLoginType == EnumLoginType.Apple) socialSignInUser.authorizationCode else null)
            },
            { customer ->
                handleLoginResponse(socialSignInUser.email, "", customer, enumLoginType, success, failure)
            },
            { failure(it) }
        )
    }

    private fun handleLoginResponse(uName: String, uPwd: String, posCustomer: POSCustomerInfo, enumLoginType: EnumLoginType, success: (LoginResponse) -> Unit, failure: (String) -> Unit) {
        // A response that arrives without a transport error still counts as a failure when the
        // server put a message in messageIfError.
        if (posCustomer.messageIfError != null) {
            return failure(posCustomer.messageIfError!!)
        }

        // set card connect url in session
        AppSession.updateCardConnectUrl(posCustomer.cardConnectUrl)

        // uName and uPwd here are the unencrypted values, not the ones sent to the server.
        val loginResponse = LoginResponse(posCustomer, enumLoginType, uName, uPwd)
        // set default address from the customer's first address
        loginResponse.updateDefaultAddress(posCustomer.addresses.firstOrNull())
        // Success is only called after the session URL and default address are set; with no
        // addresses, null is passed as the default.
        return success(loginResponse)
    }
}
