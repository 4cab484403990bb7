/*
 * Shows a six-box verification code entry screen and runs the server round trips for whichever
 * flow's model it is given. Assigning model clears the boxes, focuses the first one and sets the
 * heading and destination text. The same model type later decides which service call the resend
 * and verify buttons make. Each service call takes two callbacks: a success callback, where a
 * non-null messageIfError becomes a toast and otherwise the flow continues, and a failure callback
 * that toasts its message. Results reach the host only through the optional listener fields, which
 * also forward events from the embedded sign-up agreement view.
 */
package com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.delete_account.DeleteAccountSendCodeModel
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneSendCodeModel
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view.ForgotPasswordSendCodeModel
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_agree_view.SignUpAgreeView
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view.SignUpSendCodeModel
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view.SocialSignupSendCodeModel
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutValidateVerificationCodeViewBinding
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.SocialSignupStep2Request
import com.norbelor.modisoftrewards.model.SocialSignupStep3Request
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.ChangeEmailOrPhoneService
import com.norbelor.modisoftrewards.module.webservices.DeleteAccountService
import com.norbelor.modisoftrewards.module.webservices.ResetPasswordService
import com.norbelor.modisoftrewards.module.webservices.SignUpService

/**
 * Handles validating a 6-digit verification code.
 * Supports Sign Up, Social Auth, Forgot Password, Delete Account, Change Email/Phone.
 */
class ValidateVerificationCodeView : ScrollView {
    /**
     * Host listeners, each null until its setter is called. Every call site uses ?.invoke, so an
     * event with no listener set does nothing.
     */
    private var onCodeVerify: (() -> Unit)? = null
    private var onEditClick: (() -> Unit)? = null
    /**
     * Receives title and url pairs forwarded from signUpAgreeView. This class opens nothing itself
     * and only passes them on.
     */
    private var onShowWebScreen: ((title: String, url: String) -> Unit)? = null
    private var onPhoneMessageAgreeClick: ((value: Boolean) -> Unit)? = null
    private var onPhoneTwoFactorAgreeClick: ((value: Boolean) -> Unit)? = null

    fun setOnCodeVerify(onCodeVerify: (() -> Unit)?) {
        this.onCodeVerify = onCodeVerify
    }

    fun setOnEditClick(onEditClick: (() -> Unit)?) {
        this.onEditClick = onEditClick
    }

    fun setOnShowWebScreen(onShowWebScreen: ((title: String, url: String) -> Unit)?) {
        this.onShowWebScreen = onShowWebScreen
    }

    fun setOnPhoneMessageAgreeClick(onPhoneMessageAgreeClick: ((value: Boolean) -> Unit)?) {
        this.onPhoneMessageAgreeClick = onPhoneMessageAgreeClick
    }

    fun setOnPhoneTwoFactorAgreeClick(onPhoneTwoFactorAgreeClick: ((value: Boolean) -> Unit)?) {
        this.onPhoneTwoFactorAgreeClick = onPhoneTwoFactorAgreeClick
    }

    /**
     * Nullable only because it is assigned in the constructor body. Every view getter below
     * dereferences it with !!, so no getter may run before the inflate call in the constructor.
     */
    private var binding: LayoutValidateVerificationCodeViewBinding? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflated with attachToRoot false and then added explicitly, which makes the layout root
        // this ScrollView's single direct child.
        binding = LayoutValidateVerificationCodeViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding!!.root)

        ConstraintSet().match(binding!!.root, this)

        // Each box moves focus to the next once it holds exactly one character, so typing six
        // digits walks from box one to box six without taps. Focus is only ever moved forward
        // here, never back.
        code1CustomEditTextView.configureForTextCode()
        code1CustomEditTextView.setOnTextChange {
            if (code1CustomEditTextView.text.length == 1)
                code2CustomEditTextView.requestFieldFocus()
        }

        code2CustomEditTextView.configureForTextCode()
        code2CustomEditTextView.setOnTextChange {
            if (code2CustomEditTextView.text.length == 1)
                code3CustomEditTextView.requestFieldFocus()
        }

        code3CustomEditTextView.configureForTextCode()
        code3CustomEditTextView.setOnTextChange {
            if (code3CustomEditTextView.text.length == 1)
                code4CustomEditTextView.requestFieldFocus()
        }

        code4CustomEditTextView.configureForTextCode()
        code4CustomEditTextView.setOnTextChange {
            if (code4CustomEditTextView.text.length == 1)
                code5CustomEditTextView.requestFieldFocus()
        }
    
        code5CustomEditTextView.configureForTextCode()
        code5CustomEditTextView.setOnTextChange {
            if (code5CustomEditTextView.text.length == 1)
                code6CustomEditTextView.requestFieldFocus()
        }
    
        // The last box has no successor, so one character there dismisses the keyboard instead of
        // moving focus.
        code6CustomEditTextView.configureForTextCode()
        code6CustomEditTextView.setOnTextChange {
            if (code6CustomEditTextView.text.length == 1)
                code6CustomEditTextView.hideKeyboard()
        }
    
        editButton.setOnClickListener { editClicked() }
        reSendCodeButton.setOnClickListener { resendClicked() }
        verifyCodeButton.setOnClickListener { verifyCodeClicked() }
    
        // This is the default label. Only the delete-account and social sign-up models replace it,
        // in the model setter.
        verifyCodeButton.setText(MSResources.string(R.string.verify_code_text, true))
    
        // These lambdas read the listener fields when they fire, not when they are built. Hosts
        // may therefore call the setters after construction and still receive the agreement
        // events.
        signUpAgreeView.onShowWebScreen = { title, url ->
            onShowWebScreen?.invoke(title, url)
        }
        signUpAgreeView.onPhoneMessageAgreeClick = { value ->
            onPhoneMessageAgreeClick?.invoke(value)
        }
        signUpAgreeView.onPhoneTwoFactorAgreeClick = { value ->
            onPhoneTwoFactorAgreeClick?.invoke(value)
        }
    }

    private val headingTextView: TextView
        get() = binding!!.headingTextView

    private val codeSendToTextView: TextView
        get() = binding!!.codeSendToTextView

    private val editButton: Button
        get() = binding!!.editButton

    private val code1CustomEditTextView: CustomEditTextView
        get() = binding!!.code1CustomEditTextView

    private val code2CustomEditTextView: CustomEditTextView
        get() = binding!!.code2CustomEditTextView

    private val code3CustomEditTextView: CustomEditTextView
        get() = binding!!.code3CustomEditTextView

    private val code4CustomEditTextView: CustomEditTextView
        get() = binding!!.code4CustomEditTextView

    private val code5CustomEditTextView: CustomEditTextView
        get() = binding!!.code5CustomEditTextView

    private val code6CustomEditTextView: CustomEditTextView
        get() = binding!!.code6CustomEditTextView

    private val reSendCodeButton: Button
        get() = binding!!.reSendCodeButton

    private val verifyCodeButton: PrimaryActionButton
        get() = binding!!.verifyCodeButton

    /**
     * Public, unlike the other child views, so hosts can reach the agreement section directly.
     * showSignupAgreeView is the helper that reveals it.
     */
    val signUpAgreeBaseView: LinearLayout
        get() = binding!!.signUpAgreeBaseView

    val signUpAgreeView: SignUpAgreeView
        get() = binding!!.signUpAgreeView

    /**
     * Accepts one of five send-code model types. Anything else, including null, blanks both texts
     * and leaves resend and verify doing nothing beyond clearing the boxes. The setter runs
     * resetFields and focuses box one before relabelling, so reassigning even the same model wipes
     * a half-entered code.
     */
    var model: Any? = null
        set(value) {
            field = value
            resetFields()
            code1CustomEditTextView.showKeyboard()
            // The three email-or-phone models share one rule: isEmailType true picks the email
            // heading, false picks the mobile heading, and the plain emailOrPhone value is shown
            // as the destination.
            when (value) {
                is ForgotPasswordSendCodeModel -> {
                    headingTextView.text = if (value.isEmailType)
                        MSResources.string(R.string.enter_the_code_sent_to_your_email_address_text)
                    else
                        MSResources.string(R.string.enter_the_code_sent_to_your_mobile_number_text)
                    codeSendToTextView.text = value.emailOrPhone
                }
                is SignUpSendCodeModel -> {
                    headingTextView.text = if (value.isEmailType)
                        MSResources.string(R.string.enter_the_code_sent_to_your_email_address_text)
                    else
                        MSResources.string(R.string.enter_the_code_sent_to_your_mobile_number_text)
                    codeSendToTextView.text = value.emailOrPhone
                }
                is ChangeEmailOrPhoneSendCodeModel -> {
                    headingTextView.text = if (value.isEmailType)
                        MSResources.string(R.string.enter_the_code_sent_to_your_email_address_text)
                    else
                        MSResources.string(R.string.enter_the_code_sent_to_your_mobile_number_text)
                    codeSendToTextView.text = value.emailOrPhone
                }
                is DeleteAccountSendCodeModel -> {
                    // Delete account uses a combined heading and no single destination. The edit
                    // button is made invisible and the verify button is relabelled for the
                    // deletion.
                    headingTextView.text = MSResources.string(R.string.enter_the_code_sent_to_your_email_and_mobile_number_text)
                    codeSendToTextView.text = "".makeNonEmpty()
                    editButton.setInvisibleState(true)
                    verifyCodeButton.setText(MSResources.string(R.string.verify_and_delete_account_text, true))
                }
                is SocialSignupSendCodeModel -> {
                    // Social sign-up always uses the mobile heading, shows the model's phone and
                    // relabels the verify button for sign-up.
                    headingTextView.text = MSResources.string(R.string.enter_the_code_sent_to_your_mobile_number_text)
                    codeSendToTextView.text = value.phone 
                    verifyCodeButton.setText(MSResources.string(R.string.verify_and_signup_text, true))
                }
                else -> {
                    headingTextView.text = ""
                    codeSendToTextView.text = ""
                }
            }
        }

    // Callers set this both as a property and through setModel.
    @JvmName("setModelValue")
    fun setModel(model: Any?) {
        // Goes through the property setter, so it has the same reset-and-relabel effect. The
        // JvmName is needed because the property's own setter already takes the JVM signature
        // setModel(Object).
        this.model = model
    }

    /**
     * Clears the gone state on the agreement container. Nothing in this class hides it again.
     */
    fun showSignupAgreeView() {
        signUpAgreeBaseView.setGoneState(false)
    }

    /**
     * The keyboard is hidden before the host's listener runs.
     */
    private fun editClicked() {
        hideKeyboard()
        onEditClick?.invoke()
    }

    /**
     * The boxes are cleared first, so digits typed for the old code are not left beside the new
     * one. The method then dispatches on the model type to the matching resend call, and an
     * unrecognised model gets no request.
     */
    private fun resendClicked() {
        resetFields()
        hideKeyboard()
        when (val m = this.model) {
            is ForgotPasswordSendCodeModel -> reSendResetPasswordCode(m)
            is SignUpSendCodeModel -> reSendSignUpCode(m)
            is ChangeEmailOrPhoneSendCodeModel -> reSendChangeEmailOrPhoneCode(m)
            is DeleteAccountSendCodeModel -> reSendDeleteAccountCode(m)
            is SocialSignupSendCodeModel -> reSendSocialSignupCode(m)
        }
    }

    /**
     * Acts only when all six boxes are non-empty. Their texts are joined in box order, so boxes
     * holding 4, 8, 1, 5, 9 and 2 give the code 481592. The boxes are cleared before the request
     * is sent, so after a rejected code the user types all six again. An empty box only triggers
     * the fill-in toast and leaves the filled boxes as they are.
     */
    private fun verifyCodeClicked() {
        hideKeyboard()

        val text1 = code1CustomEditTextView.text
        val text2 = code2CustomEditTextView.text
        val text3 = code3CustomEditTextView.text
        val text4 = code4CustomEditTextView.text
        val text5 = code5CustomEditTextView.text
        val text6 = code6CustomEditTextView.text

        if (text1.isNotEmpty() && text2.isNotEmpty() && text3.isNotEmpty() && text4.isNotEmpty() && text5.isNotEmpty() && text6.isNotEmpty()) {
            val code = "$text1$text2$text3$text4$text5$text6"
            resetFields()
            when (val m = this.model) {
                is ForgotPasswordSendCodeModel -> verifyResetPasswordCode(m, code)
                is SignUpSendCodeModel -> verifySignUpCode(m, code)
                is ChangeEmailOrPhoneSendCodeModel -> verifyChangeEmailOrPhoneCode(m, code)
                is DeleteAccountSendCodeModel -> verifyDeleteAccountCode(m, code)
                is SocialSignupSendCodeModel -> verifySocialSignupCode(m, code)
            }
        } else {
            context.showToast(MSResources.string(R.string.verification_code_fill_error_message))
        }
    }

    /**
     * Resend for social sign-up repeats step 2 with the model's identifiers and call preference.
     * On success, the confirmation toast names the plain phone.
     */
    private fun reSendSocialSignupCode(model: SocialSignupSendCodeModel) {
        val request = SocialSignupStep2Request(
            model.userId,
            model.emailEncrypted,
            model.phoneEncrypted,
            model.enumSignUpType,
            model.sessionId,
            model.isCallForCode
        )
        SignUpService().doSocialSignupCZStep2(context, request, {
            if (it.messageIfError != null)
                context.showToast(it.messageIfError!!)
            else
                onResendVerificationCode(model.phone)
        }, {
            context.showToast(it) 
        })
    }

    /**
     * Step 3 submits the code together with the profile, token and consent fields held in the
     * model. Only a response without messageIfError reaches onCodeVerify.
     */
    private fun verifySocialSignupCode(model: SocialSignupSendCodeModel, code: String) {
        val request = SocialSignupStep3Request(
            model.userId,
            model.emailEncrypted,
            model.phoneEncrypted,
            model.firstName,
            model.lastName,
            model.enumSignUpType,
            model.sessionId,
            code,
            model.token,
            model.authorizationCode,
            model.dob,
            model.isAgreeForTextMessages
        )
        SignUpService().doSocialSignupCZStep3(context, request, {
            if (it.messageIfError != null) {
                context.showToast(it.messageIfError!!)
            }
            else
                onCodeVerify?.invoke()
        }, { msg ->
            context.showToast(msg)
        })
    }

    /**
     * Passes an empty string on success, so onResendVerificationCode chooses the generic sent
     * message instead of naming a destination.
     */
    private fun reSendDeleteAccountCode(model: DeleteAccountSendCodeModel) {
        DeleteAccountService().sendDeleteAccountVerificationCode(context, model.sessionId, {
             if (it.messageIfError != null)
                context.showToast(it.messageIfError!!)
            else
                onResendVerificationCode("")
        }, {
            context.showToast(it)
        })
    }

    /**
     * One call both checks the code and deletes the account. onCodeVerify fires only when the
     * response carries no messageIfError.
     */
    private fun verifyDeleteAccountCode(model: DeleteAccountSendCodeModel, code: String) {
        DeleteAccountService().verifyCodeAndDeleteAccount(context, model.sessionId, code, {
            if (it.messageIfError != null)
                context.showToast(it.messageIfError!!)
            else
                onCodeVerify?.invoke()
        }, {
            context.showToast(it)
        })
    }

    /**
     * The request carries the encrypted address, while the success toast uses the plain
     * emailOrPhone.
     */
    private fun reSendChangeEmailOrPhoneCode(model: ChangeEmailOrPhoneSendCodeModel) {
        ChangeEmailOrPhoneService().reSendChangeEmailOrPhoneVerificationCode(
            context,
            model.emailOrPhoneEncrypted,
            model.isEmailType,
            model.isCallForCode,
            {
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else
                    onResendVerificationCode(model.emailOrPhone)
            },
            {
                context.showToast(it)
            }
        )
    }

    /**
     * On success, AppSession is told the new value before onCodeVerify runs. When the server
     * returns a message, neither happens.
     */
    private fun verifyChangeEmailOrPhoneCode(model: ChangeEmailOrPhoneSendCodeModel, code: String) {
        ChangeEmailOrPhoneService().changeCustomerEmailOrPhone(
            context,
            code,
            model.emailOrPhoneEncrypted,
            model.isEmailType,
            {
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else {
                    // Update session
                    AppSession.onEmailOrPhoneChange(model.emailOrPhone, model.isEmailType)
                    onCodeVerify?.invoke()
                }
            },
            {
                context.showToast(it)
            }
        )
    }

    /**
     * A sign-up resend needs the session id plus the encrypted target and the channel flags.
     * Verification, in the next method, needs only the session id and the code.
     */
    private fun reSendSignUpCode(model: SignUpSendCodeModel) {
        SignUpService().reSendSignupVerificationCode(
            context,
            model.sessionId,
            model.emailOrPhoneEncrypted,
            model.isEmailType,
            model.isCallForCode,
            {
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else
                    onResendVerificationCode(model.emailOrPhone)
            },
            {
                context.showToast(it)
            }
        )
    }

    private fun verifySignUpCode(model: SignUpSendCodeModel, code: String) {
        SignUpService().verifySignupVerificationCode(
            context,
            model.sessionId,
            code,
            {
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else
                    onCodeVerify?.invoke()
            },
            {
                context.showToast(it)
            }
        )
    }

    /**
     * Reset-password requests are keyed by customerId rather than a session id.
     */
    private fun reSendResetPasswordCode(model: ForgotPasswordSendCodeModel) {
        ResetPasswordService().reSendResetPasswordCode(
            context,
            model.customerId,
            model.isEmailType,
            model.isCallForCode,
            {
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else
                    onResendVerificationCode(model.emailOrPhone)
            },
            {
                context.showToast(it)
            }
        )
    }

    private fun verifyResetPasswordCode(model: ForgotPasswordSendCodeModel, code: String) {
        ResetPasswordService().verifyResetPasswordCode(
            context,
            code,
            model.customerId,
            {
                // A second clear. The boxes were already emptied before the request, so this
                // removes anything typed while it was in flight. It runs before either branch of
                // the reply is handled.
                resetFields()
                if (it.messageIfError != null)
                    context.showToast(it.messageIfError!!)
                else
                    onCodeVerify?.invoke()
            },
            {
                context.showToast(it)
            }
        )
    }

    /**
     * A non-empty txt is formatted into the targeted sent message, and an empty txt gets the
     * generic one. Focus then returns to box one for entering the new code.
     */
    private fun onResendVerificationCode(txt: String) {
        if (txt.isNotEmpty())
            context.showToast(MSResources.string(R.string.verification_code_sent_to_success_message).format(txt))
        else
            context.showToast(MSResources.string(R.string.verification_code_sent_success_message))
        code1CustomEditTextView.showKeyboard()
    }

    /**
     * The focus-advance listeners act only on a length of exactly 1, so setting a box to empty
     * never moves focus.
     */
    private fun resetFields() {
        code1CustomEditTextView.updateText("")
        code2CustomEditTextView.updateText("")
        code3CustomEditTextView.updateText("")
        code4CustomEditTextView.updateText("")
        code5CustomEditTextView.updateText("")
        code6CustomEditTextView.updateText("")
    }

    /**
     * Every box is asked in turn, since this class keeps no record of which box holds focus.
     */
    private fun hideKeyboard() {
        code1CustomEditTextView.hideKeyboard()
        code2CustomEditTextView.hideKeyboard()
        code3CustomEditTextView.hideKeyboard()
        code4CustomEditTextView.hideKeyboard()
        code5CustomEditTextView.hideKeyboard()
        code6CustomEditTextView.hideKeyboard()
    }
}
