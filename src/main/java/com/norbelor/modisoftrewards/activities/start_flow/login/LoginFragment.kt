/*
 * Runs a sign-in screen. On view creation it reads an optional JSON-encoded LoginViewModel from
 * the hosting activity's intent extras, wires the username and password fields, the remember-me
 * toggle, the social sign-in buttons and the policy links, and then opens sign-up, offers
 * biometric sign-in, or shows onboarding first. Password, social and biometric sign-in all reach
 * SignInService through doAppLogin or doAppSocialLogin, and on success hand the response to
 * onLoginSuccess, which stores the session and calls closeScreen. Whether viewModel is set decides
 * where closeScreen goes and whether a denied permission leads to a settings prompt. Remembered
 * credentials are loaded into the fields at start and written back only after a successful
 * password sign-in that is not the biometric one.
 */
package com.norbelor.modisoftrewards.activities.start_flow.login

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.complete_profile_alert_view.CompleteProfileAlertView
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile.EditProfileActivity
import com.norbelor.modisoftrewards.activities.base.web_view.WebViewActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view.CommonTopView
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordActivity
import com.norbelor.modisoftrewards.activities.start_flow.on_boarding.OnBoardingActivity
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.SignUpActivity
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.FragmentLoginBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.borderThemeColor
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.makeLinks
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.openSettingWithMessage
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themeSecondaryActionButtonTextColor
import com.norbelor.modisoftrewards.model.LoginResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.biometric_manager.MSBiometricManager
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.permission_helper.PermissionHelper
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.social_sign_in_helper.EnumSocialSignInType
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInFragment
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInUser
import com.norbelor.modisoftrewards.module.webservices.SignInService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginFragment : SocialSignInFragment() {
    /**
     * Decoded from the "KeyViewModel" intent extra in onCreateView. It stays null when the screen
     * is opened without that extra; null sends closeScreen to the dashboard and allows the
     * permission settings prompt.
     */
    private var viewModel: LoginViewModel? = null
    /**
     * Every view accessor below reads through this binding, so none of them may be used before
     * onCreateView assigns it.
     */
    private var binding: FragmentLoginBinding by autoCleared()
    private val commonTopView: CommonTopView
        get() {
            return binding.commonTopView
        }
    private val userNameCustomEditTextView: CustomEditTextView
        get() {
            return binding.userNameCustomEditTextView
        }
    private val passwordCustomEditTextView: CustomEditTextView
        get() {
            return binding.passwordCustomEditTextView
        }
    private val rememberMeTextView: TextView
        get() {
            return binding.rememberMeTextView
        }
    private val forgotPasswordButton: Button
        get() {
            return binding.forgotPasswordButton
        }
    private val loginButton: PrimaryActionButton
        get() {
            return binding.loginButton
        }
    private val appleView: FrameLayout
        get() {
            return binding.appleView
        }
    private val facebookView: FrameLayout
        get() {
            return binding.facebookView
        }
    private val googleView: FrameLayout
        get() {
            return binding.googleView
        }
    private val signUpView: LinearLayout
        get() {
            return binding.signUpView
        }
    private val signUpTextView: TextView
        get() {
            return binding.signUpTextView
        }
    private val policyTextView: TextView
        get() {
            return binding.policyTextView
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // Only a String extra is decoded; a missing key or a value of any other type leaves
        // viewModel null.
        if (this.activity != null) {
            val data = this.requireActivity().intent.extras?.get("KeyViewModel")
            if (data is String) {
                viewModel = data.jsonStringToObject(LoginViewModel::class.java)
            }
        }

        configureOneTapLogin()
        commonTopView.showVersionInfo()

        commonTopView.showSkipButton()
        commonTopView.onSkipClick = {
            closeScreen()
        }

        userNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_email_or_phone_text))
        // The error view tracks emptiness while typing: deleting the last character turns it on,
        // and typing one character turns it off again.
        userNameCustomEditTextView.onTextChange = {
            userNameCustomEditTextView.enableDisableErrorView(userNameCustomEditTextView.text.count() == 0)
        }
        // Enter on the username field moves focus to the password field. Enter on the password
        // field only hides the keyboard and does not submit.
        userNameCustomEditTextView.onEnterClick = {
            passwordCustomEditTextView.requestFieldFocus()
        }

        passwordCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_password_text))
        passwordCustomEditTextView.setInputTypePassword()
        passwordCustomEditTextView.onTextChange = {
            passwordCustomEditTextView.enableDisableErrorView(passwordCustomEditTextView.text.count() == 0)
        }
        passwordCustomEditTextView.onEnterClick = {
            hideKeyboard()
        }

        rememberMeTextView.setOnClickListener {
            rememberMeClicked()
        }
        forgotPasswordButton.setOnClickListener {
            forgotPasswordClicked()
        }
        loginButton.text = MSResources.string(R.string.login_text, true)
        loginButton.setOnClickListener {
            signInClicked()
        }

        // Corner radius for the three social buttons: 13 by default, 10 on phones.
        var smallerBorderCorner = 13f
        if (MSResources.isPhone()) {
            smallerBorderCorner = 10f
        }
        appleView.setOnClickListener {
            signInWithAppleClicked()
        }
        appleView.addDefaultBorder(null, smallerBorderCorner, requireContext().borderThemeColor(), true)
        facebookView.setOnClickListener {
            signInWithFacebookClicked()
        }
        facebookView.addDefaultBorder(null, smallerBorderCorner, requireContext().borderThemeColor(), true)
        googleView.setOnClickListener {
            signInWithGoogleClicked()
        }
        googleView.addDefaultBorder(null, smallerBorderCorner, requireContext().borderThemeColor(), true)

        signUpView.setOnClickListener {
            signupClicked()
        }
        signUpTextView.text = MSResources.string(R.string.sign_up_text, true)

        refreshDataOnView()
        configureTermsAndCondition()

        // Posted so it runs after layout, when signUpView.height has been measured. Half the
        // height as the corner radius rounds the ends fully; a 48 px tall view gets a 24 px
        // radius.
        binding.root.post {
            userNameCustomEditTextView.doInitialConfig(
                null,
                MSResources.resourceAttribute(requireContext(),
                    R.attr.user_gray
                )
            )
            passwordCustomEditTextView.doInitialConfig(
                null,
                MSResources.resourceAttribute(requireContext(),
                    R.attr.lock_gray
                )
            )
            signUpView.addDefaultBorder(
                null,
                signUpView.height / 2f,
                requireContext().themePrimaryColor()
            )
        }

        // Startup routing. A view model with isSignUpFlow opens sign-up at once. A view model
        // without it, or no view model once onboarding has been seen, may start biometric sign-in.
        // On the first launch without a view model, onboarding is marked as seen and opened.
        if (viewModel != null) {
            if (viewModel!!.isSignUpFlow) {
                signupClicked()
            } else {
                checkForAutoLoginOrBioMetricLogin()
            }
        } else {
            if (App.appPreferences().boardingScreenStatus) {
                checkForAutoLoginOrBioMetricLogin()
            } else {
                // The flag is set before navigating, so onboarding is opened only on the first
                // launch without a view model, whether or not the user finishes it.
                App.appPreferences().boardingScreenStatus = true
                this.activity?.gotoActivity(OnBoardingActivity::class, false, null)
            }
        }

        // Posted, so the permission request runs after onCreateView has returned its view.
        binding.root.post {
            requestForAllPermissions()
        }
        return binding.root
    }

    /**
     * The keyboard is hidden on both pause and stop, so it does not stay open while another
     * screen, such as sign-up or the dashboard, comes to the front.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    private fun requestForAllPermissions() {
        context ?: return
        // The settings prompt appears only when at least one permission was denied and the screen
        // has no view model; its completion callback does nothing.
        PermissionHelper.requestForAllPermission(context!!) { allGranted: Boolean, deniedPermissions: List<String> ->
            if (!allGranted && viewModel == null && deniedPermissions.isNotEmpty()) {
                activity?.openSettingWithMessage(
                    MSResources.string(R.string.permission_alert_message)
                ) { }
            }
        }
    }

    private fun checkForAutoLoginOrBioMetricLogin() {
        // With stored biometric login details, authentication starts 200 ms later; without them
        // nothing starts and the user signs in by hand.
        var performAutoLogin = !App.appPreferences().logoutCloseAppStatus
        // auto login stays disabled, only the biometric login is offered
        if (performAutoLogin) {
            performAutoLogin = false
        }

        if (performAutoLogin){
            GlobalScope.launch {
                delay(200L)
                withContext(Dispatchers.Main) {
                    signInClicked()
                }
            }
        } else {
            if (MSBiometricManager().getBiometricLoginDetail() != null) {
                // The 200 ms delay runs in a GlobalScope coroutine. withContext(Dispatchers.Main)
                // moves the biometric prompt back to the main thread, where UI work has to run.
                GlobalScope.launch {
                    delay(200L)
                    withContext(Dispatchers.Main) {
                        authenticateUsingBiometric()
                    }
                }
            }
        }
    }

    private fun refreshDataOnView() {
        rememberMeTextView.isSelected = App.appPreferences().loginRememberMe
        // Stored values are set without the onTextChange callbacks, so an empty saved value does
        // not light up the error views at start. A null stored value becomes an empty field.
        userNameCustomEditTextView.updateTextWithNoTextChangeCallback(App.appPreferences().username ?: "")
        passwordCustomEditTextView.updateTextWithNoTextChangeCallback(App.appPreferences().password ?: "")
    }

    private fun configureTermsAndCondition() {
        val context = context ?: return
        // Each paragraph is a localized template filled with link labels. The same label strings
        // go into linksModel below, which pairs each label with its span for makeLinks.
        val text1 = String.format(MSResources.string(R.string.log_in_agree_text),
            MSResources.string(R.string.privacy_policy_text),
            MSResources.string(R.string.terms_and_conditions_text))

        val text2 = String.format(MSResources.string(R.string.please_feel_free_to_text),
            MSResources.string(R.string.contact_us_text))

        policyTextView.text = "$text1\n\n$text2"

        // click listener
        val privacyPolicyClickListener: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.gotoActivity(WebViewActivity::class, false,
                    mutableMapOf<String, String>().also { map ->
                        map["url"] = AppTypeConfigurationManager.privacyUrl
                        map["title"] = MSResources.string(R.string.privacy_policy_text)
                    })
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.themeSecondaryActionButtonTextColor()
            }
        }

        val termsAndConditionListener: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.gotoActivity(WebViewActivity::class, false,
                    mutableMapOf<String, String>().also { map ->
                        map["url"] = AppTypeConfigurationManager.termsUrl
                        map["title"] = MSResources.string(R.string.terms_and_conditions_text)
                    })
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.themeSecondaryActionButtonTextColor()
            }
        }

        val contactUsClickListener: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.gotoActivity(ContactUsActivity::class, false,
                    mutableMapOf<String, String>().also { map ->
                        val model = ContactUsViewModel(true)
                        map["KeyViewModel"] = model.objectToJsonString()
                    })
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.themeSecondaryActionButtonTextColor()
            }
        }

        val linksModel = ArrayList<SpannableStringModel>()
        linksModel.add(SpannableStringModel(string = MSResources.string(R.string.privacy_policy_text), clickableSpan = privacyPolicyClickListener))
        linksModel.add(SpannableStringModel(string = MSResources.string(R.string.terms_and_conditions_text), clickableSpan = termsAndConditionListener))
        linksModel.add(SpannableStringModel(string = MSResources.string(R.string.contact_us_text), clickableSpan = contactUsClickListener))

        policyTextView.makeLinks(linksModel, null)
    }

    private fun rememberMeClicked() {
        // Only the view's selected state changes here. updatePreferences saves it after a
        // successful password sign-in.
        rememberMeTextView.isSelected = !rememberMeTextView.isSelected
    }

    private fun signupClicked() {
        activity?.gotoActivity(SignUpActivity::class, false, null)
    }

    private fun forgotPasswordClicked() {
        activity?.gotoActivity(ForgotPasswordActivity::class, false, null)
    }

    /**
     * Both error views are cleared first. Sign-in starts only when both fields are non-empty;
     * otherwise only the empty ones are flagged. For example, username "a" with an empty password
     * flags just the password field.
     */
    private fun signInClicked() {
        hideKeyboard()
        userNameCustomEditTextView.enableDisableErrorView(false)
        passwordCustomEditTextView.enableDisableErrorView(false)

        val username = userNameCustomEditTextView.text
        val password = passwordCustomEditTextView.text
        if (username.isNotEmpty() && password.isNotEmpty()) {
            doAppLogin(username, password)
        } else {
            userNameCustomEditTextView.enableDisableErrorView(username.isEmpty())
            passwordCustomEditTextView.enableDisableErrorView(password.isEmpty())
        }
    }

    private fun signInWithAppleClicked() {
        doSocialSignIn(EnumSocialSignInType.Apple)
    }

    private fun signInWithFacebookClicked() {
        doSocialSignIn(EnumSocialSignInType.Facebook)
    }

    private fun signInWithGoogleClicked() {
        doSocialSignIn(EnumSocialSignInType.Google)
    }

    private fun doSocialSignIn(enumSocialSignInType: EnumSocialSignInType) {
        val context = context ?: return
        // Fresh success and error callbacks are set on socialSignInHelper before each attempt.
        // They capture the provider that was tapped, so validation and the app sign-in use that
        // provider.
        socialSignInHelper.onSignInSuccess = {  user: SocialSignInUser ->
            val validationError = user.validate(MSResources.string(R.string.login_text), enumSocialSignInType)
            if (validationError != null) {
                context.showToast(validationError)
            } else {
                doAppSocialLogin(user, enumSocialSignInType)
            }
        }
        socialSignInHelper.onSignInError = { errorMessage: String, showAlertView: Boolean ->
            if (showAlertView) {
                AlertPopupView.showAlertPopupTypeForOneButton(context, errorMessage, null) {
                }
            } else {
                context.showToast(errorMessage)
            }
        }
        socialSignInHelper.doSocialSignIn(this, enumSocialSignInType)
    }

    private fun doAppSocialLogin(user: SocialSignInUser, enumSocialSignInType: EnumSocialSignInType) {
        val context = context ?: return
        // The provider enum is turned into the service's login type by getEnumLoginType. On
        // success the flow joins the password path at onLoginSuccess; failures only show a toast.
        SignInService().doSocialSignIn(context, user, enumSocialSignInType.getEnumLoginType(),
            { response: LoginResponse ->
                onLoginSuccess(response)
            }, { errorMessage ->
                context.showToast(errorMessage)
            })
    }

    /**
     * With isBiometricFlow true, updatePreferences is skipped, so stored biometric credentials
     * never overwrite the remembered username, password or remember-me flag.
     */
    private fun doAppLogin(username: String, password: String, isBiometricFlow: Boolean = false) {
        val context = context ?: return
        SignInService().doSignIn(context, username, password,
            { response: LoginResponse ->
                if (!isBiometricFlow) {
                    // The view check comes first because updatePreferences reads
                    // rememberMeTextView through the binding, and the response can arrive after
                    // the view is gone. The session is stored either way.
                    if (view != null) updatePreferences(username, password)
                }
                onLoginSuccess(response)
            }, { errorMessage ->
                context.showToast(errorMessage)
            })
    }

    private fun onLoginSuccess(response: LoginResponse) {
        // The session is stored before closeScreen, which reads AppSession.isUserLogin and
        // loginResponse to choose the next screen.
        AppSession.doSignIn(response)
        closeScreen()
    }

    private fun closeScreen() {
        // Also reached from the skip button without signing in. In that case
        // AppSession.isUserLogin decides whether the profile check runs at all.
        if (viewModel == null) {
            showDashboardScreen()
        } else {
            var isProfileCompleted = false
            if (AppSession.isUserLogin && viewModel!!.checkIncompleteProfile) {
                // Missing customer info or a missing flag counts as incomplete: null falls back to
                // true, so isProfileCompleted becomes false.
                isProfileCompleted = !(AppSession.loginResponse?.posCustomerInfo?.isProfilePending ?: true)
                if (!isProfileCompleted) {
                    val context = context ?: return
                    CompleteProfileAlertView.showCompleteProfileAlertView(
                        context, onCompleteProfileClick = {
                            showEditProfileScreen()
                        }, onAskMeNextTimeClick = {
                            goToPreviousScreen()
                        })
                    // Returning here leaves navigation to the popup. "Complete profile" opens edit
                    // profile, and "ask me next time" goes to the previous screen.
                    return
                }
            }
            goToPreviousScreen()
        }
    }

    private fun showDashboardScreen() {
        // Dashboard and edit profile pass true as gotoActivity's second argument, unlike the
        // sign-up, forgot-password and link targets, which pass false.
        activity?.gotoActivity(DashboardActivity::class, true, null)
    }

    private fun showEditProfileScreen() {
        activity?.gotoActivity(EditProfileActivity::class, true, null)
    }

    private fun goToPreviousScreen() {
        // goBackWithObject(null) is used only when a session exists. Leaving through skip without
        // signing in goes through goBack.
        if (AppSession.isUserLogin) {
            goBackWithObject(null)
        } else {
            goBack()
        }
    }

    private fun updatePreferences(username: String, password: String) {
        // Remember-me on stores both credentials; off clears both. The flag itself is saved in
        // either case.
        val isRememberMe = rememberMeTextView.isSelected
        if (isRememberMe) {
            App.appPreferences().username = username
            App.appPreferences().password = password
        } else {
            App.appPreferences().username = null
            App.appPreferences().password = null
        }
        App.appPreferences().loginRememberMe = isRememberMe
    }

    private fun authenticateUsingBiometric() {
        val context = context ?: return
        val baseActivity = this.activity() ?: return
        // The second element of the returned pair is formatted into the prompt subtitle.
        val biometricDetails = MSBiometricManager().getDeviceBioMetricDetail(context)
        val subTitle = String.format(MSResources.string(R.string.authentication_message_to_login_biometric),
            biometricDetails.second)
        MSBiometricManager().authenticateWithBiometric(baseActivity,
            MSResources.string(R.string.app_name), subTitle, null) { success: Boolean, errorMessage: String? ->
            if (errorMessage != null) {
                context.showToast(errorMessage)
            } else if (success) {
                doLoginWithBiometric()
            }
        }
    }

    private fun doLoginWithBiometric() {
        // The stored details are read again here; if they are gone by the time authentication
        // succeeds, sign-in ends silently.
        val loginDetails = MSBiometricManager().getBiometricLoginDetail() ?: return
        doAppLogin(loginDetails.userName, loginDetails.password, true)
    }

    private fun showItemIngredientsScreen() {
        val model = ItemIngredientsViewModel(
            TokenModel(), 11, 0, MSAddress(),
            1, isFromCheckout = false)
        val fragment = ItemIngredientsFragment(model)
        fragment.isCancelable = false
        fragment.show(childFragmentManager, fragment.tag)
    }
}
