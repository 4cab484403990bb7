/*
 * Sends each step of account creation to the remote API and routes every reply to one of two
 * caller callbacks. Each public method builds its request inside an apiCall lambda and hands it to
 * callAPi from BaseService. The loader is shown, and a single GenericResponse object is expected
 * rather than an array. A non-null result goes to the success callback. A null result reaches the
 * failure callback as the Undefined error message, and errors from callAPi are passed through
 * unchanged. No state is kept between calls, so the class enforces no order between the
 * verification, sign-up, social step and Apple switch methods.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.EnumSignUpType
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.SignupRequest
import com.norbelor.modisoftrewards.model.SocialSignupStep1Request
import com.norbelor.modisoftrewards.model.SocialSignupStep2Request
import com.norbelor.modisoftrewards.model.SocialSignupStep3Request
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInUser

/**
 * Wraps the sign-up endpoints. Every call here is made with requireAuthentication = false, so the
 * TokenModel token travels as an explicit request parameter instead.
 */
class SignUpService : BaseService() {
    /**
     * Starts verification for a new contact. uuid is sent as the sessionId and text as the email
     * or phone. A fresh TokenModel is read for the token on each call, and isCallForCode is
     * forwarded as given.
     */
    fun sendSignupVerificationCode(context: Context, uuid: String, text: String, isEmail: Boolean,
                                   isCallForCode: Boolean,
                                   onSuccess: (it: GenericResponse) -> Unit,
                                   onFailure: (error: String?) -> Unit) {

        // The contact type is numeric on the wire. An email sends 2 and a phone number sends 1, so
        // isEmail = false for a phone number gives type = 1.
        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().sendSignupVerificationCode(sessionId = uuid, emailOrPhone = text,
                    token = TokenModel().token, type = if (isEmail) 2 else 1, isCallForCode = isCallForCode)
        },
                success = { result ->
                    if (result != null) {
                        onSuccess(result)
                    } else {
                        // A null body is not treated as success. The caller gets the generic
                        // Undefined message instead, so onSuccess only ever receives a non-null
                        // GenericResponse.
                        onFailure(MSError.errorWithEnum(EnumMSError.Undefined).message)
                    }
                }, failure = { error ->
            onFailure(error)
        })
    }

    /**
     * Repeats the send for an existing session, mapping email to 2 and phone to 1. No token
     * argument is built here, so only sessionId, contact, type and isCallForCode reach the
     * endpoint.
     */
    fun reSendSignupVerificationCode(context: Context, sessionId: String, emailOrPhone: String, isEmailType: Boolean,
                                     isCallForCode: Boolean,
                                     success: (it: GenericResponse) -> Unit,
                                     failure: (error: String?) -> Unit) {

        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().reSendSignupVerificationCode(sessionId = sessionId, emailOrPhone = emailOrPhone,
                   type = if (isEmailType) 2 else 1, isCallForCode = isCallForCode)
        },
                success = { result ->
                    if (result != null) {
                        success(result)
                    } else {
                        failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
                    }
                }, failure = { error ->
            failure(error)
        })
    }

    /**
     * Checks the code the user typed against the session. Only sessionId and verifyCode are sent,
     * with no contact value or token.
     */
    fun verifySignupVerificationCode(context: Context, sessionId: String, verifyCode: String,
                                     success: (it: GenericResponse) -> Unit,
                                     failure: (error: String?) -> Unit) {
        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().validateSignupVerificationCode(sessionId = sessionId,
                    verifyCode = verifyCode)
        }, success = { result ->
            if (result != null) {
                success(result)
            } else {
                failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
            }
        }, failure = { error ->
            failure(error)
        })
    }

    /**
     * Creates the account in a single request, and request.enumSignUpType decides which endpoint
     * receives it.
     */
    fun doSignUp(context: Context, request: SignupRequest,
                 success: (it: GenericResponse) -> Unit,
                 failure: (error: String?) -> Unit) {
        // The date of birth is formatted with EnumDateFormat.formate6 through the project's
        // toString extension. A null dob stays null because of the safe call, so the field is sent
        // as null instead of throwing.
        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            val cardzieApi = NorbelorApiService.createService()
            val token = TokenModel().token

            val dateOfBirth = request.dob?.toString(EnumDateFormat.formate6)

            if (request.enumSignUpType == EnumSignUpType.Credential) {
                // Only the Credential branch sends a password and the numeric contact type. For
                // example, isEmailType = true gives type = 2.
                cardzieApi.onSignupCZCustomer(email = request.emailOrPhoneEncrypted,
                        password = request.password, firstName = request.firstName,
                        lastName = request.lastName, token = token,
                        type = if (request.isEmailType) 2 else 1, dob = dateOfBirth, isMarketingOpt = request.isAgreeForTextMessages)
            } else {
                // Every sign-up type other than Credential lands here. No password is sent, and
                // the account is identified by userId plus getSignUpTypeValue().
                cardzieApi.onSocialSignupCZCustomer(email = request.emailOrPhoneEncrypted,
                        firstName = request.firstName, lastName = request.lastName,
                        token = token, userId = request.userId, platform = request.getSignUpTypeValue(), dob = dateOfBirth, isMarketingOpt = request.isAgreeForTextMessages)
            }
        }, success = { result ->
            if (result != null) {
                success(result)
            } else {
                // A failure from this method can therefore come from an empty reply, not only from
                // a network or server error.
                failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
            }
        }, failure = { error ->
            failure(error)
        })
    }

    //MARK: social Sign In
    fun doSocialSignupCZStep1(context: Context, request: SocialSignupStep1Request,
                              successCallBack: (it: GenericResponse) -> Unit,
                              errorCallBack: (error: String?) -> Unit) {
        // An empty encrypted email ends the flow here. No request is sent, and errorCallBack receives
        // the Undefined message synchronously, before any network work.
        if (request.emailEncrypted.isEmpty()) {
            errorCallBack(MSError.errorWithEnum(EnumMSError.Undefined).message)
            // Returning here keeps callAPi from running, so no loader is shown on this path.
            return
        }

        // Step 1 identifies the social account by the encrypted email, the provider userId and the
        // platform value from signUpTypeValue, along with the current token.
        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().onSocialSignupCZStep1(token = TokenModel().token,
                    email = request.emailEncrypted,
                    userId = request.userId, platform = request.signUpTypeValue)
        },
                success = { result ->
                    if (result != null) {
                        successCallBack(result)
                    } else {
                        errorCallBack(MSError.errorWithEnum(EnumMSError.Undefined).message)
                    }
                }, failure = { error ->
            errorCallBack(error)
        })
    }


    /**
     * Step 2 carries both email and phone with the sessionId, so the same endpoint serves either
     * contact. isCallForCode is passed from the request unchanged.
     */
    fun doSocialSignupCZStep2(context: Context, request: SocialSignupStep2Request,
                              success: (it: GenericResponse) -> Unit,
                              failure: (error: String?) -> Unit) {
        callAPi<GenericResponse>(context = context, showLoader = true, requireAuthentication = false, isArray = false, responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().onSocialSignupCZStep2(token = TokenModel().token,
                    sessionId = request.sessionId, email = request.email,
                    phone = request.phone,
                    userId = request.userId, platform = request.signUpTypeValue, isCallForCode = request.isCallForCode)
        },
                success = { result ->
                    if (result != null) {
                        success(result)
                    } else {
                        failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
                    }
                }, failure = { error ->
            failure(error)
        })
    }

    /**
     * Step 3 sends the verification code together with the profile fields. These are the encrypted
     * email and phone, the names, userId, platform, the formatted dob and the marketing opt-in.
     */
    fun doSocialSignupCZStep3(context: Context, request: SocialSignupStep3Request,
                              success: (it: GenericResponse) -> Unit,
                              failure: (error: String?) -> Unit) {
      // The provider token and authorizationCode are sent only for EnumSignUpType.Apple. For any
      // other type both are null, even when the request holds values. userToken is the TokenModel
      // token and is kept separate from the provider token.
      callAPi<GenericResponse>(
                context = context, showLoader = true, requireAuthentication = false, isArray = false,
                responseType = GenericResponse::class.java, apiCall = {
                val token = if (request.enumSignUpType == EnumSignUpType.Apple) request.token else null
                val authorizatioCode = if (request.enumSignUpType == EnumSignUpType.Apple) request.authorizationCode else null

                NorbelorApiService.createService().onSocialSignupCZStep3(
                        userToken = TokenModel().token, sessionId = request.sessionId,
                        verifyCode = request.verifyCode,
                        email = request.emailEncrypted, phone = request.phoneEncrypted, fname = request.firstName,
                        lname = request.lastName, userId = request.userId, platform = request.signUpTypeValue,
                        token = token,
                        authorizationCode = authorizatioCode,
                        dob = request.dob?.toString(EnumDateFormat.formate6),
                        isMarketingOpt = request.isAgreeForTextMessages)
            }, success = { result ->
                    if (result != null) {
                        success(result)
                    } else {
                        failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
                    }
            }, failure = { error ->
                failure(error)
                }  )
    }

    /**
     * Links an Apple sign-in to the account named by socialSignInUser.userId. It sends the Apple
     * token and authorizationCode from that object, with the TokenModel token as userToken.
     */
    fun switchToAppleSignIn(context: Context,
                     socialSignInUser: SocialSignInUser,
                     success: (it: GenericResponse) -> Unit,
                     failure: (error: String?) -> Unit){
        callAPi<GenericResponse>(
                context = context, showLoader = true, requireAuthentication = false, isArray = false,
                responseType = GenericResponse::class.java, apiCall = {
            NorbelorApiService.createService().onCartzieSwitchApple(
                    userToken = TokenModel().token, userId = socialSignInUser.userId,
                    token = socialSignInUser.token,
                    authorizationCode = socialSignInUser.authorizationCode)
        }, success = { result ->
            if (result != null) {
                success(result)
            } else {
                // As in the other methods, failure receives either the possibly null error text
                // from callAPi or the Undefined message when the reply is empty.
                failure(MSError.errorWithEnum(EnumMSError.Undefined).message)
            }
        }, failure = { error ->
            failure(error)
        }  )
    }
}
