/*
 * Runs a three-step sign-up on one screen: send a code, verify it, then enter user details. The
 * three step views are stacked, and only one is visible at a time. A shared SignupRequest collects
 * each step's data, and every step's consent checkboxes are kept in sync through the fragment. A
 * social sign-in branch calls SignUpService step 1 and then opens a social sign-up flow. If the
 * account already exists, the user is offered a password reset. Every successful path ends in a
 * success popup, and closing it calls goBack.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.web_view.WebViewActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordActivity
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordViewModel
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view.SignUpSendCodeModel
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view.SignUpSendCodeView
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_user_detail_view.SignUpUserDetailView
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.SocialSignUpFlowView
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.SocialSignupFlowViewModel
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView
import com.norbelor.modisoftrewards.databinding.FragmentSignUpBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.SignupRequest
import com.norbelor.modisoftrewards.model.SocialSignupStep1Request
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.social_sign_in_helper.EnumSocialSignInType
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInFragment
import com.norbelor.modisoftrewards.module.webservices.SignUpService

class SignUpFragment : SocialSignInFragment() {
    /**
     * The view accessors below read through this binding, so they can only be used after
     * onCreateView has assigned it.
     */
    private var binding by autoCleared<FragmentSignUpBinding>()
    /**
     * Request built up across the steps; showSignupSendCodeView replaces it with a fresh instance,
     * and the detail step receives it once the code is verified.
     */
    var signupRequest = SignupRequest()

    private val signUpSendCodeView: SignUpSendCodeView
        get() {
            return binding.signUpSendCodeView
        }

    private val validateVerificationCodeView: ValidateVerificationCodeView
        get() {
            return binding.validateVerificationCodeView
        }

    private val signUpUserDetailView: SignUpUserDetailView
        get() {
            return binding.signUpUserDetailView
        }

    private val backButton: Button
        get() {
            return binding.backButton
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSignUpBinding.inflate(inflater, container, false);
        // This must be assigned before hideAll and the accessors run, because each accessor reads
        // the property, not the local value.
        this.binding = binding
        configureOneTapLogin();
        // Hides all three steps while callbacks are wired; nothing becomes visible until
        // showSignupSendCodeView at the end of this method.
        hideAll()

        backButton.setOnClickListener { v ->
            checkAndGoBack()
        }

        // Each step view reports user actions through callbacks, and the fragment decides which
        // step to show next.
        signUpSendCodeView.setOnCodeSentClick { model ->
            hideKeyboard()
            showValidateVerificationCodeView(model)
        }
        signUpSendCodeView.setOnSignupWithSocialLogin { signUpType ->
            hideKeyboard()
            doSocialSignUp(signUpType)
        }
        signUpSendCodeView.setOnEmailOrPhoneExist { message, emailOrPhone ->
            hideKeyboard()
            showForgotPasswordScreen(message, emailOrPhone)
        }
        signUpSendCodeView.setOnShowWebScreen { title, url ->
            showWebScreen(title, url)
        }

        signUpSendCodeView.setOnPhoneMessageAgreeClick { agree ->
            phoneMessagesAgreeSelectionChange(agree)
        }
        signUpSendCodeView.setOnPhoneTwoFactorAgreeClick {  agree ->
            phoneTwoFactorAgreeSelectionChange(agree)
        }

        // Editing from the verification step returns to the first step, which also resets the
        // collected request.
        validateVerificationCodeView.setOnEditClick {
            showSignupSendCodeView()
        }
        validateVerificationCodeView.setOnCodeVerify {
            showSignupUserDetailView()
        }
        validateVerificationCodeView.setOnShowWebScreen { title, url ->
            showWebScreen(title, url)
        }

        validateVerificationCodeView.setOnPhoneMessageAgreeClick { agree ->
            phoneMessagesAgreeSelectionChange(agree)
        }
        validateVerificationCodeView.setOnPhoneTwoFactorAgreeClick {  agree ->
            phoneTwoFactorAgreeSelectionChange(agree)
        }
        binding.validateVerificationCodeView.showSignupAgreeView();

        // Finishing the detail step leads to the same success popup as the social path.
        signUpUserDetailView.setOnSignUp {
            onSuccessfulSignup()
        }
        signUpUserDetailView.setOnShowWebScreen { title, url ->
            showWebScreen(title, url)
        }

        signUpUserDetailView.setOnPhoneMessageAgreeClick { agree ->
            phoneMessagesAgreeSelectionChange(agree)
        }
        signUpUserDetailView.setOnPhoneTwoFactorAgreeClick { agree ->
            phoneTwoFactorAgreeSelectionChange(agree)
        }
        // Runs before initialSignupAgreeViewSetup, so the default consent of true is set after the
        // reset instead of being copied from the untouched initial request.
        showSignupSendCodeView()
        initialSignupAgreeViewSetup()

        return binding.getRoot();
    }

    /**
     * Asks for confirmation only when the user-details step is showing, because leaving then loses
     * the verified progress; in every other case, or when there is no context, it goes back at
     * once.
     */
    fun checkAndGoBack() {
        val context = context
        if (context != null && signUpUserDetailView.visibility == View.VISIBLE) {
            AlertPopupView.showAlertPopupTypeNoYes(context, MSResources.string(R.string.going_back_confirmation_message)) { yes ->
                if (yes) {
                    goBack()
                }
            }
        } else {
            goBack()
        }
    }

    /**
     * Starts every step with the text-message consent checked and keeps the request matching that
     * default.
     */
    private fun initialSignupAgreeViewSetup() {
        signUpSendCodeView.signUpAgreeView.configInitialValue(true);
        validateVerificationCodeView.signUpAgreeView.configInitialValue(true);
        signUpUserDetailView.signUpAgreeView.configInitialValue(true);
        signupRequest.isAgreeForTextMessages = true;
    }

    /**
     * Whichever step the user toggles consent in, all three agree views get the same state, so
     * switching steps never shows a stale checkbox.
     */
    private fun phoneMessagesAgreeSelectionChange(agree: Boolean) {
        signUpSendCodeView.signUpAgreeView.phoneMessagesAgreeSelectionChange(agree);
        validateVerificationCodeView.signUpAgreeView.phoneMessagesAgreeSelectionChange(agree);
        signUpUserDetailView.signUpAgreeView.phoneMessagesAgreeSelectionChange(agree)
        signupRequest.isAgreeForTextMessages = agree
    }

    /**
     * Mirrors the two-factor checkbox onto all three steps' agree views in the same way.
     */
    private fun phoneTwoFactorAgreeSelectionChange(agree: Boolean) {
        signUpSendCodeView.signUpAgreeView.phoneTwoFactorAgreeSelectionChange(agree);
        validateVerificationCodeView.signUpAgreeView.phoneTwoFactorAgreeSelectionChange(agree);
        signUpUserDetailView.signUpAgreeView.phoneTwoFactorAgreeSelectionChange(agree)
        signupRequest.isAgreeForTextMessages = agree
    }

    /**
     * Keeps only isEmailType and isAgreeForTextMessages from the old request and drops everything
     * else. For example, after the phone code step, tapping edit keeps the phone/email choice and
     * the consent flag but clears the code-step data.
     */
    private fun showSignupSendCodeView() {
        hideAll();
        val isEmail = signupRequest.isEmailType;
        val isAgree = signupRequest.isAgreeForTextMessages
        signupRequest = SignupRequest();
        signupRequest.isAgreeForTextMessages = isAgree
        signupRequest.isEmailType = isEmail
        signUpSendCodeView.setEmailType(signupRequest.isEmailType);
        signUpSendCodeView.setInvisibleState(false)
    }

    private fun showValidateVerificationCodeView(model: SignUpSendCodeModel) {
        hideAll();
        // Records the sent-code details in the shared request before the verification view is
        // shown with the same model.
        signupRequest.configureForSignupSendCodeModel(model);
        validateVerificationCodeView.model = model;
        validateVerificationCodeView.setInvisibleState(false);
    }

    private fun showSignupUserDetailView() {
        hideAll();
        // Hands the accumulated request to the detail step so it can complete the sign-up.
        signUpUserDetailView.signupRequest = signupRequest;
        signUpUserDetailView.setInvisibleState(false);
    }

    private fun hideAll() {
        signUpSendCodeView.setInvisibleState(true)
        validateVerificationCodeView.setInvisibleState(true)
        signUpUserDetailView.setInvisibleState(true)
    }

    /**
     * Opens the in-app browser, passing the link and its title as extras under the keys "url" and
     * "title".
     */
    private fun showWebScreen(title : String, urlStr: String) {
        activity?.gotoActivity(
            WebViewActivity::class, false, mapOf(
                "url" to urlStr,
                "title" to title
            )
        )
    }

    /**
     * Registers fresh error and success callbacks on the inherited helper for each call, then
     * starts the provider sign-in. Errors appear as a dialog or a toast, depending on the flag the
     * helper passes.
     */
    private fun doSocialSignUp(enumSignInType: EnumSocialSignInType) {
        // Without a context nothing starts, so the callbacks are never registered.
        val context = context ?: return;

        socialSignInHelper.setOnSignInError { error, isDialog ->
            if (isDialog) {
                AlertPopupView.showAlertPopupTypeForOneButton(context, error, null) {}
            } else {
                context.showToast(error);
            }
        }

        socialSignInHelper.setOnSignInSuccess { socialSignInUser ->
            val errorMessage = socialSignInUser.validate(
                MSResources.string(R.string.sign_up_text),
                enumSignInType
            );
            if (errorMessage != null) {
                context.showToast(errorMessage);
            } else {
                // The consent chosen so far travels with the social flow model.
                doAppSocialSignUp(
                    SocialSignupFlowViewModel(
                        socialSignInUser,
                        enumSignInType.enumSignUpType, signupRequest.isAgreeForTextMessages
                    )
                );
            }
        }
        socialSignInHelper.doSocialSignIn(this, enumSignInType);
    }

    internal fun doAppSocialSignUp(model: SocialSignupFlowViewModel) {
        val context = context ?: return;
        // Step-1 request: the provider user id, the email passed through encryptDecrypt(true) with
        // an empty string when that returns null, and the sign-up type.
        val request = SocialSignupStep1Request(
            model.socialSignInUser.userId,
            model.socialSignInUser.email.encryptDecrypt(true) ?: "",
            model.enumSignUpType
        );
        SignUpService().doSocialSignupCZStep1(context, request, successCallBack = { response ->
            val errorMessage = response.messageIfError;
            if (errorMessage != null) {
                // An error with id 1 is treated as an account that already exists, so a reset is
                // offered for the social email; any other error is only shown as a toast.
                if (response.id == 1L) {
                    showForgotPasswordScreen(errorMessage, model.socialSignInUser.email);
                } else {
                    context.showToast(errorMessage);
                }
            } else {
                // With no error, the social flow view continues the sign-up, and its completion
                // shows the success popup.
                SocialSignUpFlowView.showSocialSignupFlowView(context, model) {
                    onSuccessfulSignup()
                }
            }

        }, errorCallBack = { error ->
            context.showToast(error)
        });

    }

    private fun showForgotPasswordScreen(msg: String, emailOrPhone: String) {
        val context = context ?: return
        // The server or view message is joined to the reset prompt with one space.
        val message =
            "$msg ${MSResources.string(R.string.signup_reset_password_message)}";
        AlertPopupView.showAlertPopupTypeForTwoButtons(
            context,
            message,
            MSResources.string(R.string.cancel_text),
            MSResources.string(R.string.reset_text)
        ) { yes ->
            if (yes) {
                // Only the reset choice acts: it opens the forgot-password screen with the email
                // or phone prefilled, sending the view model as a JSON string under
                // "KeyViewModel". Cancel just closes the popup.
                val viewModel = ForgotPasswordViewModel(emailOrPhone, false);
                activity?.gotoActivity(
                    ForgotPasswordActivity::class, true, mapOf(
                        "KeyViewModel" to viewModel.objectToJsonString()
                    )
                )
            }
        }

    }

    /**
     * Both the email/phone path and the social path end here; goBack runs only when the popup is
     * closed, and without a context nothing is shown and the screen stays.
     */
    internal fun onSuccessfulSignup() {
        val context = context ?: return
        AlertPopupView.showAlertPopupTypeForOneButton(
            context,
            MSResources.string(R.string.sign_up_success_message),
            null
        ) {
            goBack()
        }
    }

}
