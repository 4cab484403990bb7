/*
 * Runs social sign-in with Facebook, Google One Tap or Apple and turns each provider's result into
 * a SocialSignInUser for onSignInSuccess, or into a message and an alert flag for onSignInError.
 * doSocialSignIn picks the flow by type. Google needs configureGoogleOneTapLogin to run first,
 * because oneTapClient and signInRequest are lateinit. Facebook needs the host to forward
 * onActivityResult, so that the stored CallbackManager gets the login result. Every outcome that
 * reaches a listener goes through sendSuccessCallBack or sendErrorCallBack, and both first
 * unregister any pending Facebook callback.
 */
package com.norbelor.modisoftrewards.module.social_sign_in_helper

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.auth0.android.jwt.JWT
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.tasks.OnFailureListener
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.progressalertdialog.ProgressAlertDialog
import com.norbelor.modisoftrewards.extensions.containsIgnoreCase
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialSignInHelper {

    /**
     * Built only in configureGoogleOneTapLogin. doGoogleSignIn reads it, so starting Google
     * sign-in before configuration throws UninitializedPropertyAccessException.
     */
    private lateinit var signInRequest: BeginSignInRequest

    /**
     * Invoked only through sendSuccessCallBack. While it is null, successful results are dropped
     * without notice.
     */
    var onSignInSuccess: ((socialSignInUser: SocialSignInUser) -> Unit)? = null
    /**
     * isAlertPopup is true only for the One Tap failure whose message contains "temporarily
     * blacklisted". Every other error passes false.
     */
    var onSignInError: ((error: String, isAlertPopup: Boolean) -> Unit)? = null

    // Callers use both the properties and these setter forms.
    @JvmName("setOnSignInSuccessHandler")
    fun setOnSignInSuccess(onSignInSuccess: (socialSignInUser: SocialSignInUser) -> Unit) {
        this.onSignInSuccess = onSignInSuccess
    }

    /**
     * JvmName gives these setter functions JVM names that differ from the property's generated
     * setters, which would otherwise clash with the same signature.
     */
    @JvmName("setOnSignInErrorHandler")
    fun setOnSignInError(onSignInError: (error: String, isAlertPopup: Boolean) -> Unit) {
        this.onSignInError = onSignInError
    }

    /**
     * Non-null only while a FacebookCallback is registered with the shared LoginManager for the
     * current attempt. clearCallbackManager unregisters it and resets this field to null.
     */
    private var mCallbackManager: CallbackManager? = null

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Does nothing when no Facebook attempt is pending. Afterwards the manager is always
        // dropped, so a later result cannot reach a stale callback.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        clearCallbackManager()
    }

    /**
     * Enum values not listed here fall into the empty else branch, and no callback fires.
     */
    fun doSocialSignIn(
        fragment: SocialSignInFragment,
        enumSocialSignInType: EnumSocialSignInType
    ) {
        when (enumSocialSignInType) {
            EnumSocialSignInType.Facebook -> {
                doFacebookSignIn(fragment)
            }

            EnumSocialSignInType.Google -> {
                doGoogleSignIn(fragment)
            }

            EnumSocialSignInType.Apple -> {
                doAppleSignIn(fragment)
            }

            else -> {}
        }
    }

    private fun doAppleSignIn(fragment: SocialSignInFragment) {
        // A fragment with no activity ends the attempt with no error callback.
        val activity: FragmentActivity = fragment.activity ?: return
        doAppleSignIn(activity)
    }

    fun doAppleSignIn(activity: FragmentActivity) {
        // Client id and redirect URI come from AppTypeConfigurationManager. The service shows its
        // web-view dialog fragment under the tag given below.
        val signInWithAppleConfiguration = SignInWithAppleConfiguration.Builder()
            .clientId(AppTypeConfigurationManager.getAppleSignInClientId())
            .redirectUri(AppTypeConfigurationManager.getAppleSignRedirectUri())
            .responseType(SignInWithAppleConfiguration.ResponseType.ALL)
            .scope(SignInWithAppleConfiguration.Scope.ALL)
            .build()
        SignInWithAppleService(
            activity.supportFragmentManager,
            "AppleSignInWebViewDialogFragment",
            signInWithAppleConfiguration
        ) { result: SignInWithAppleResult ->
            when (result) {
                is SignInWithAppleResult.Success -> {
                    // The token's subject becomes the user id and its email claim becomes the
                    // email. Missing values become empty strings rather than errors.
                    val jwt = JWT(result.idToken)
                    val userId: String = jwt.subject ?: ""
                    val userEmail: String =
                        jwt.getClaim("email")?.asString() ?: ""

                    val userFirstName = result.user.name.firstName
                    // An empty last name is replaced by the first name. For example, first "Ann"
                    // with last "" gives the last name "Ann".
                    val userLastName = if (result.user.name.lastName.isEmpty()) {
                        userFirstName
                    } else {
                        result.user.name.lastName
                    }

                    // Listeners are notified on the UI thread, whichever thread delivers the Apple
                    // result.
                    activity.runOnUiThread {
                        val socialSignInUser = SocialSignInUser(
                            userId,
                            userFirstName,
                            userLastName,
                            userEmail
                        )
                        // Token and authorization code are not constructor arguments, so they are
                        // set afterwards, before the success callback.
                        socialSignInUser.token = result.idToken
                        socialSignInUser.authorizationCode = result.authorizationCode
                        sendSuccessCallBack(socialSignInUser)
                    }
                }

                is SignInWithAppleResult.Failure -> {
                    // Handle error.
                    activity.runOnUiThread {
                        // Uses the generic Undefined error message when the Apple error carries no
                        // message.
                        sendErrorCallBack(
                            result.error.message ?: MSError.errorWithEnum(EnumMSError.Undefined).message,
                            isAlertPopup = false
                        )
                    }
                }

                is SignInWithAppleResult.Cancel -> {
                    // Cancel is ignored.
                }

            }
        }.show()
    }

    /**
     * Assigned in configureGoogleOneTapLogin. doGoogleSignIn and onGoogleSignInResult both use it.
     */
    private lateinit var oneTapClient: SignInClient

    /**
     * Must be called before doGoogleSignIn or onGoogleSignInResult, because it initializes both
     * lateinit fields they read.
     */
    fun configureGoogleOneTapLogin(activity: Activity) {
        oneTapClient = Identity.getSignInClient(activity)
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Web (server) client id, not the Android one.
                    .setServerClientId(getGoogleAndroidWebClientId())
                    // Offer all accounts, not only previously authorized ones.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
    }

    internal fun getGoogleAndroidWebClientId() = AppTypeConfigurationManager.getGoogleAndroidWebClientId()

    fun onGoogleSignInResult(activityResult: ActivityResult, fragment: SocialSignInFragment) {
        // A result other than RESULT_OK returns early. No dialog is shown and no listener is
        // called.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }

        val credential = oneTapClient.getSignInCredentialFromIntent(activityResult.data)
        // A credential without a Google ID token yields an empty string. Parsing then happens
        // inside the coroutine below.
        val idToken: String = credential.googleIdToken?.toString() ?: ""

        var socialSignInUser: SocialSignInUser? = null

        // The progress dialog appears only when the fragment still has a context. It is hidden on
        // both the success path and the failure path.
        var progressAlertDialog: ProgressAlertDialog? = null
        fragment.context?.let {
            progressAlertDialog = ProgressAlertDialog.create(it, null)
            progressAlertDialog?.show()
        }

        // JWT parsing runs on the IO dispatcher, and every listener call switches back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Read the user details from the Google ID token.
                val jwt = JWT(idToken)
                val userId = jwt.subject
                // A token without a subject leaves socialSignInUser null, which is reported as
                // google_token_invalid_message.
                if (userId != null) {
                    val user = SocialSignInUser(
                        userId,
                        jwt.getClaim("given_name").asString() ?: "",
                        jwt.getClaim("family_name").asString() ?: "",
                        jwt.getClaim("email").asString() ?: ""
                    )
                    user.token = idToken
                    socialSignInUser = user
                }
                withContext(Dispatchers.Main) {
                    progressAlertDialog?.hide()
                    val user = socialSignInUser
                    if (user == null) {
                        sendErrorCallBack(MSResources.string(R.string.google_token_invalid_message), isAlertPopup = false)
                    } else {
                        sendSuccessCallBack(user)
                    }
                }
            } catch (e: Exception) {
                // A parsing exception reports its localized message, or
                // google_token_parsing_failed_message when that message is null.
                withContext(Dispatchers.Main) {
                    progressAlertDialog?.hide()
                    sendErrorCallBack(
                        e.localizedMessage ?: MSResources.string(R.string.google_token_parsing_failed_message),
                        isAlertPopup = false
                    )
                }
            }
        }
    }

    private fun doGoogleSignIn(fragment: SocialSignInFragment) {
        val context: Activity = fragment.activity ?: return

        // On success, the One Tap pending intent is handed to the fragment's
        // socialSignInIntentSender launcher. If launching throws SendIntentException, that is
        // reported as a non-popup error.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(context) { result ->
                try {
                    fragment.socialSignInIntentSender.launch(
                        IntentSenderRequest.Builder(
                            result.pendingIntent.intentSender,
                        ).build()
                    )
                } catch (e: IntentSender.SendIntentException) {
                    sendErrorCallBack(
                        e.localizedMessage ?: MSError.errorWithEnum(EnumMSError.Undefined).message,
                        isAlertPopup = false
                    )
                }
            }
            .addOnFailureListener(context, OnFailureListener { e ->
                if (e.message != null &&
                    e.message!!.containsIgnoreCase("temporarily blacklisted")) {
                    sendErrorCallBack(MSResources.string(R.string.google_account_cancelled_sign_in_attempts_message), isAlertPopup = true)
                } else {
                    sendErrorCallBack(MSResources.string(R.string.no_google_account_configured_message), isAlertPopup = false)
                }
            })
            .addOnCanceledListener { }
    }

    private fun doFacebookSignIn(fragment: Fragment) {
        // A new CallbackManager is created for each attempt. It is stored in mCallbackManager at
        // the end so that onActivityResult can route the login result to it.
        val callbackManager = CallbackManager.Factory.create()
        val permissions = setOf("public_profile, email")
        LoginManager.getInstance().logInWithReadPermissions(fragment, callbackManager, permissions)

        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val accessToken: AccessToken? = result.accessToken

                    // Fetches the signed-in user's profile with the access token. The fields to
                    // return are set in the bundle below.
                    val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
                        if (`object` != null) {
                            try {
                                // getString throws when a field is absent. For example, a profile
                                // without an email ends in the catch branch, which reports the
                                // exception message.
                                val id = `object`.getString("id")
                                val firstName = `object`.getString("first_name")
                                val lastName = `object`.getString("last_name")
                                val email = `object`.getString("email")
                                val socialSignInUser = SocialSignInUser(
                                    id,
                                    firstName,
                                    lastName,
                                    email
                                )
                                sendSuccessCallBack(socialSignInUser)
                            } catch (e: Exception) {
                                sendErrorCallBack(e.message ?: MSError.errorWithEnum(EnumMSError.Undefined).message, isAlertPopup = false)
                            }
                        }  else {
                            // A null profile object, such as from a failed Graph response, is
                            // reported as the generic Undefined error.
                            sendErrorCallBack(MSError.errorWithEnum(EnumMSError.Undefined).message, isAlertPopup = false)
                        }
                    }

                    val parameters = Bundle()
                    parameters.putString(
                        "fields",
                        "id, email, name, first_name, last_name"
                    )
                    request.parameters = parameters
                    // Runs asynchronously. The profile callback above delivers the user or the
                    // error later.
                    request.executeAsync()
                }

                // Cancelling only unregisters the callback. Neither listener is notified.
                override fun onCancel() {
                    clearCallbackManager()
                }

                override fun onError(error: FacebookException) {
                    // The whole FacebookException string becomes the message, shown as a non-popup
                    // error.
                    sendErrorCallBack(error.toString(), isAlertPopup = false)
                }
            })
        mCallbackManager = callbackManager
    }

    internal fun sendSuccessCallBack(socialSignInUser: SocialSignInUser) {
        // Clearing before invoking means that a listener which starts a new Facebook sign-in keeps
        // its freshly stored callback manager instead of losing it.
        clearCallbackManager()
        onSignInSuccess?.invoke(socialSignInUser)
    }

    internal fun sendErrorCallBack(error: String, isAlertPopup: Boolean) {
        clearCallbackManager()
        onSignInError?.invoke(error, isAlertPopup)
    }

    private fun clearCallbackManager() {
        // Safe to call repeatedly. It is a no-op once the manager has been cleared.
        if (mCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(mCallbackManager!!)
            mCallbackManager = null
        }
    }

}
