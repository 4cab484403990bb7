/*
 * A scroll view for the sign-up step that collects either an email address or a 10-digit phone
 * number and asks SignUpService to send a verification code. The host wires behaviour through the
 * setOn... setters, which store nullable callbacks; the listeners set up in init and
 * sendSignupCode invoke them later and skip any that are unset. The isEmailType setter
 * reconfigures the heading, icon, placeholder, input type and which buttons are shown. The host
 * should assign it before the user acts, because the initial false value never runs the setter.
 * Sending validates the input, encrypts it, calls the service, and routes the reply to the
 * code-sent callback, the already-exists callback, or a toast.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_agree_view.SignUpAgreeView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.LayoutSignUpSendCodeViewBinding
import com.norbelor.modisoftrewards.extensions.borderThemeColor
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.getUUIDString
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.social_sign_in_helper.EnumSocialSignInType
import com.norbelor.modisoftrewards.module.webservices.SignUpService

class SignUpSendCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false and then added once in init; a ScrollView accepts only one
     * direct child, so binding.root must stay its sole child.
     */
    private val binding: LayoutSignUpSendCodeViewBinding = LayoutSignUpSendCodeViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Fires only after a successful response whose messageIfError is null.
     */
    private var onCodeSentClick: ((SignUpSendCodeModel) -> Unit)? = null
    /**
     * Receives the server's message first and the raw, unencrypted input second.
     */
    private var onEmailOrPhoneExist: ((String, String) -> Unit)? = null
    private var onSignupWithSocialLogin: ((EnumSocialSignInType) -> Unit)? = null
    
    private var onShowWebScreen: ((title: String, url: String) -> Unit)? = null
    private var onPhoneMessageAgreeClick: ((isAgree: Boolean) -> Unit)?= null
    private var onPhoneTwoFactorAgreeClick: ((isAgree: Boolean) -> Unit)? = null

    fun setOnCodeSentClick(onCodeSentClick: ((SignUpSendCodeModel) -> Unit)?) {
        this.onCodeSentClick = onCodeSentClick
    }

    fun setOnEmailOrPhoneExist(onEmailOrPhoneExist: ((String, String) -> Unit)?) {
        this.onEmailOrPhoneExist = onEmailOrPhoneExist
    }

    fun setOnSignupWithSocialLogin(onSignupWithSocialLogin: ((EnumSocialSignInType) -> Unit)?) {
        this.onSignupWithSocialLogin = onSignupWithSocialLogin
    }

    fun setOnShowWebScreen(onShowWebScreen: ((title: String, url: String) -> Unit)?) {
        this.onShowWebScreen = onShowWebScreen
    }

    fun setOnPhoneMessageAgreeClick(onPhoneMessageAgreeClick: ((isAgree: Boolean) -> Unit)?) {
        this.onPhoneMessageAgreeClick = onPhoneMessageAgreeClick
    }

    fun setOnPhoneTwoFactorAgreeClick(onPhoneTwoFactorAgreeClick: ((isAgree: Boolean) -> Unit)?) {
        this.onPhoneTwoFactorAgreeClick = onPhoneTwoFactorAgreeClick
    }

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        // Kept gone until isEmailType is assigned, since only that setter gives this button its
        // label and makes it visible.
        useOtherOptionButton.setGoneState(true)
        // Shows the error view while the field is empty and clears it as soon as any text is
        // typed.
        emailOrPhoneCustomEditTextView.setOnTextChange {
            emailOrPhoneCustomEditTextView.enableDisableErrorView(emailOrPhoneCustomEditTextView.text.isEmpty())
        }
        emailOrPhoneCustomEditTextView.setOnEnterClick {
            emailOrPhoneCustomEditTextView.hideKeyboard()
        }
        getCodeButton.setOnClickListener { getCodeButtonClicked() }
        getCodeButton.setText(MSResources.string(R.string.get_code_text, true))
        callForCodeButton.setOnClickListener { callForCodeButtonClicked() }
        callForCodeButton.setText(MSResources.string(R.string.call_for_code_text, true))
        useOtherOptionButton.setOnClickListener { useOtherOptionButtonClicked() }
        // Phone-sized screens get a smaller social-button corner radius than larger ones.
        val cornerRadius = if (MSResources.isPhone()) 10F else 13F
        // The social buttons only report which provider was tapped; the host performs the sign-in.
        appleView.setOnClickListener { onSignupWithSocialLogin?.invoke(EnumSocialSignInType.Apple) }
        appleView.addDefaultBorder(null, cornerRadius, context.borderThemeColor(), true)
        facebookView.setOnClickListener { onSignupWithSocialLogin?.invoke(EnumSocialSignInType.Facebook) }
        facebookView.addDefaultBorder(null, cornerRadius, context.borderThemeColor(), true)
        googleView.setOnClickListener { onSignupWithSocialLogin?.invoke(EnumSocialSignInType.Google) }
        googleView.addDefaultBorder(null, cornerRadius, context.borderThemeColor(), true)
        // These lambdas read the forwarding fields when the event fires, so callbacks set after
        // construction are still used.
        signUpAgreeView.setOnShowWebScreen { title, url ->
            onShowWebScreen?.invoke(title, url)
        }

        signUpAgreeView.setOnPhoneMessageAgreeClick {
            onPhoneMessageAgreeClick?.invoke(it)
        }

        signUpAgreeView.setOnPhoneTwoFactorAgreeClick {
            onPhoneTwoFactorAgreeClick?.invoke(it)
        }
    }

    private val headingTextView: TextView get() = binding.headingTextView
    private val emailOrPhoneCustomEditTextView: CustomEditTextView get() = binding.emailOrPhoneCustomEditTextView
    private val getCodeButton: PrimaryActionButton get() = binding.getCodeButton
    private val callForCodeButton: PrimaryActionButton get() = binding.callForCodeButton
    private val phoneTextMessageDescView: FrameLayout get() = binding.phoneTextMessageDescView
    private val useOtherOptionButton: Button get() = binding.useOtherOptionButton
    private val appleView: FrameLayout get() = binding.appleView
    private val facebookView: FrameLayout get() = binding.facebookView
    private val googleView: FrameLayout get() = binding.googleView
    /**
     * Exposed publicly, unlike the other subviews, so callers can reach the agreement view
     * directly.
     */
    val signUpAgreeView: SignUpAgreeView get() = binding.signUpAgreeView

    /**
     * Every assignment reruns the full setup, even when the value is unchanged, and always reveals
     * useOtherOptionButton. Email mode hides the call-for-code button and the phone text-message
     * description.
     */
    var isEmailType: Boolean = false
        set(value) {
            field = value
            useOtherOptionButton.setGoneState(false)
            if (value) {
                callForCodeButton.setGoneState(true)
                phoneTextMessageDescView.setGoneState(true)
                // Joins the two resource strings with a single space.
                headingTextView.text = String.format("%s %s", MSResources.string(R.string.sign_up_with_text), MSResources.string(R.string.email_text, false))
                useOtherOptionButton.text = MSResources.string(R.string.or_use_your_phone_number_instead_text)
                emailOrPhoneCustomEditTextView.apply {
                    doInitialConfig(null, MSResources.resourceAttribute(this@SignUpSendCodeView.context, R.attr.email_gray))
                    updatePlaceHolder(MSResources.string(R.string.enter_email_address_text))
                    setInputTypeEmail()
                }
            } else {
                callForCodeButton.setGoneState(false)
                phoneTextMessageDescView.setGoneState(false)
                headingTextView.text = String.format("%s %s", MSResources.string(R.string.sign_up_with_text), MSResources.string(R.string.phone_text, false))
                useOtherOptionButton.text = MSResources.string(R.string.or_use_your_email_instead_text)
                emailOrPhoneCustomEditTextView.apply {
                    doInitialConfig(null, MSResources.resourceAttribute(this@SignUpSendCodeView.context, R.attr.phone_gray))
                    updatePlaceHolder(MSResources.string(R.string.enter_mobile_number_text))
                    setInputTypePhone()
                }
            }
        }

    // Callers set this both as a property and through setEmailType.
    @JvmName("setEmailTypeValue")
    fun setEmailType(isEmailType: Boolean) {
        // Assigns through the property so the setter's view reconfiguration runs.
        this.isEmailType = isEmailType
    }

    private fun callForCodeButtonClicked() {
        // The flag reaches the service as isCallForCode and is also stored in the resulting model.
        sendSignupCode(true)
    }

    private fun getCodeButtonClicked() {
        sendSignupCode(false)
    }

    private fun sendSignupCode(isCallForCode: Boolean) {
        val emailOrPhone = emailOrPhoneCustomEditTextView.text
        // A fresh uuid is made for each attempt, and the same value goes both to the service and
        // into SignUpSendCodeModel.
        val uuid = getUUIDString()
        emailOrPhoneCustomEditTextView.run {
            hideKeyboard()
            // Clears any error from a previous attempt before validating, so a passing input does
            // not keep a stale error.
            enableDisableErrorView(false)
        }
        // Empty input only turns on the error view, with no toast, and stops before any network
        // call.
        if (emailOrPhone.isEmpty()) return emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
        if (isEmailType) {
            if (!ValidationHelper.validateEmailAddress(emailOrPhone, null)) {
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                return context.showToast(MSResources.string(R.string.invalid_email_message))
            }
        } else {
            // Only the length is checked here. For example, "5551234567" (10 characters) passes,
            // while "+15551234567" (12 characters) is rejected.
            if (emailOrPhone.length != 10) {
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                return context.showToast(MSResources.string(R.string.phone_no_length_invalid_message))
            }
        }
        // A null result from encryptDecrypt is treated the same as an empty one: the next line
        // shows the undefined-error toast and skips the request.
        val encryptedEmailOrPhone = emailOrPhone.encryptDecrypt(true) ?: ""
        if (encryptedEmailOrPhone.isEmpty()) return context.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message)
        SignUpService().sendSignupVerificationCode(
            context = context,
            uuid = uuid,
            text = encryptedEmailOrPhone,
            isEmail = isEmailType,
            isCallForCode = isCallForCode,
            onSuccess = { response ->
                response.messageIfError?.let {
                    // id 1: the email or phone is already registered
                    if (response.id == 1L) {
                        // Response id 1 with a message means the address or number already exists.
                        // The host gets the message plus the plain input; any other id just toasts
                        // the message.
                        onEmailOrPhoneExist?.invoke(it, emailOrPhone)
                    } else {
                        context.showToast(it)
                    }
                } ?: run {
                    // A null messageIfError counts as success. The model carries the plain text,
                    // the encrypted text, the mode, the uuid and the call flag.
                    onCodeSentClick?.invoke(SignUpSendCodeModel(emailOrPhone, encryptedEmailOrPhone, isEmailType, uuid, isCallForCode))
                }
            },
            onFailure = {
                context.showToast(it)
            }
        )
    }
    private fun useOtherOptionButtonClicked() {
        emailOrPhoneCustomEditTextView.run {
            enableDisableErrorView(false)
            // Clears the field without firing the text-change callback, so the empty-text listener
            // in init does not switch the error view back on.
            updateTextWithNoTextChangeCallback("")
            hideKeyboard()
        }
        // Flipping the flag runs the setter, which swaps every mode-dependent view to the other
        // input type.
        isEmailType = !isEmailType
    }
}
