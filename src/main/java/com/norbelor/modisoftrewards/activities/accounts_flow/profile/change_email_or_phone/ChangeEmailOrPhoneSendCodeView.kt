/*
 * A scrolling form that takes the current password and a new email address or phone number, checks
 * them, and asks ChangeEmailOrPhoneService to send a verification code. Assigning isEmailType sets
 * up the heading, the value field's icon, placeholder and input type, the OTP message, and whether
 * the call-for-code button is shown. Declaring the default false does not run the setter, so that
 * setup only happens once a caller assigns isEmailType. Both buttons lead to sendCode. sendCode
 * validates the input, encrypts both values and calls the service, then passes a
 * ChangeEmailOrPhoneSendCodeModel to onCodeSentClick when the send succeeds. The forgot-password
 * link only forwards to onForgotPasswordClick.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.LayoutChangeEmailOrPhoneSendCodeViewBinding
import com.norbelor.modisoftrewards.extensions.themeSecondaryActionButtonTextColor
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.lowercased
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.makeLinks
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.ChangeEmailOrPhoneService

class ChangeEmailOrPhoneSendCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to false, so init must add the root view itself before
     * constraining it.
     */
    private val binding =
        LayoutChangeEmailOrPhoneSendCodeViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
    private val headingTextView: TextView get() = binding.headingTextView
    private val messageTextView: TextView get() = binding.messageTextView
    private val oldPasswordCustomEditTextView: CustomEditTextView get() = binding.oldPasswordCustomEditTextView
    private val emailOrPhoneCustomEditTextView: CustomEditTextView get() = binding.emailOrPhoneCustomEditTextView
    private val getCodeButton: PrimaryActionButton get() = binding.getCodeButton
    private val callForCodeButton: PrimaryActionButton get() = binding.callForCodeButton
    private val forgotPasswordTextView: TextView get() = binding.forgotPasswordTextView

    /**
     * Called from the clickable span built in configureForgotPasswordText; while it is null,
     * tapping the link does nothing.
     */
    var onForgotPasswordClick: (() -> Unit)? = null

    //Event properties
    var onCodeSentClick: ((model: ChangeEmailOrPhoneSendCodeModel) -> Unit)? = null

    //View properties
    var isEmailType: Boolean = false
        set(value) {
            // The field is stored first because every branch below reads isEmailType through the
            // getter.
            field = value
            if (isEmailType) {
                // In email mode only the get-code button is left; phone mode also shows the
                // call-for-code button.
                callForCodeButton.setGoneState(true)
                headingTextView.text =
                    MSResources.string(R.string.change_email_address_text)
                emailOrPhoneCustomEditTextView.doInitialConfig(
                    null,
                    MSResources.resourceAttribute(context, R.attr.email_gray)
                )
                emailOrPhoneCustomEditTextView.updatePlaceHolder(
                    MSResources.string(R.string.enter_new_email_address_text)
                )
                emailOrPhoneCustomEditTextView.setInputTypeEmail()
            } else {
                callForCodeButton.setGoneState(false)
                headingTextView.text =
                    MSResources.string(R.string.change_phone_number_text)
                emailOrPhoneCustomEditTextView.doInitialConfig(
                    null,
                    MSResources.resourceAttribute(context, R.attr.phone_gray)
                )
                emailOrPhoneCustomEditTextView.updatePlaceHolder(
                    MSResources.string(R.string.enter_new_phone_number_text)
                )
                emailOrPhoneCustomEditTextView.setInputTypePhone()
            }
            val otpString = MSResources.string(R.string.otp_text)
            // The label is lowercased so it reads naturally in mid-sentence, and it is used twice
            // in the message.
            val newType =
                MSResources.string(if (isEmailType) R.string.new_email_address_text else R.string.new_phone_number_text)
                        .lowercased()
            // The message template takes three arguments in the order new-type label, OTP word,
            // new-type label.
            val messageString =
                String.format(
                    MSResources.string(R.string.change_email_or_phone_otp_message),
                    newType,
                    otpString,
                    newType
                )
            // Only the OTP word is styled, with the app's bold font; the rest of the message keeps
            // the default style.
            messageTextView.text =
                messageString.getSpannableString(
                    listOf(
                        SpannableStringModel(
                            otpString,
                            null,
                            MSFont(MSResources.appBoldFontRes())
                        )
                    )
                )
        }

    init {
        this.addView(binding.root)
        // Constrains the inflated root to match this scroll view.
        ConstraintSet().apply {
            match(binding.root, this@ChangeEmailOrPhoneSendCodeView)
        }
        oldPasswordCustomEditTextView.apply {
            updatePlaceHolder(
                MSResources.string(R.string.enter_current_password_text)
            )
            setInputTypePassword()
            doInitialConfig(
                null,
                MSResources.resourceAttribute(context, R.attr.lock_gray)
            )
            // The error state is shown while the field is empty and clears as soon as any text is
            // typed.
            setOnTextChange {
                enableDisableErrorView(text.isEmpty())
            }
            // Pressing Enter in the password field moves focus to the new email or phone field.
            setOnEnterClick {
                emailOrPhoneCustomEditTextView.requestFieldFocus()
            }
        }
        emailOrPhoneCustomEditTextView.apply {
            setOnTextChange {
                enableDisableErrorView(text.isEmpty())
            }
            setOnEnterClick {
                hideKeyboard()
            }
        }
        getCodeButton.apply {
            text = MSResources.string(R.string.get_code_text, true)
            setOnClickListener {
                getCodeButtonClicked()
            }
        }
        callForCodeButton.apply {
            setOnClickListener {
                callForCodeButtonClicked()
            }
            text = MSResources.string(R.string.call_for_code_text, true)
        }
        configureForgotPasswordText()
    }

    private fun configureForgotPasswordText() {
        context ?: return
        val forgotPasswordString =
            MSResources.string(R.string.forgot_password_text, false)
        forgotPasswordTextView.text =
            String.format(
                MSResources.string(R.string.forgot_password_message_text),
                forgotPasswordString
            )
        // Only the forgot-password word inside the sentence becomes clickable.
        forgotPasswordTextView.makeLinks(
            arrayListOf(
                SpannableStringModel(
                    string = forgotPasswordString, clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onForgotPasswordClick?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Gives the link text the theme's secondary action button color in
                            // place of the default link color.
                            ds.color = context.themeSecondaryActionButtonTextColor()
                        }
                    }
                )
            ),
            null
        )
    }

    private fun callForCodeButtonClicked() {
        // The same flow as get code, except the service is asked for a phone call.
        sendCode(true)
    }

    private fun getCodeButtonClicked() {
        sendCode(false)
    }

    private fun sendCode(isCallForCode: Boolean) {
        // The keyboard is hidden and earlier error marks are cleared, so every attempt starts from
        // a clean state.
        hideKeyboard()
        removeErrors()
        val emailOrPhone = emailOrPhoneCustomEditTextView.text
        val password = oldPasswordCustomEditTextView.text
        // Both empty checks run before returning, so an empty password and an empty value are
        // flagged in the same tap.
        var showErrorMessage = false
        if (password.isEmpty()) {
            oldPasswordCustomEditTextView.enableDisableErrorView(true)
            showErrorMessage = true
        }
        if (emailOrPhone.isEmpty()) {
            emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
            showErrorMessage = true
        }
        if (showErrorMessage) {
            return
        }
        // ctx is captured once and used for the toasts and for the service callbacks.
        val ctx = context
        //Validate email format or phone number length
        if (isEmailType) {
            if (!ValidationHelper.validateEmailAddress(emailOrPhone, null)) {
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                ctx.showToast(MSResources.string(R.string.invalid_email_message))
                return
            }
        } else {
            // Only the length is checked here, not whether the characters are digits. For example,
            // a 9-character entry such as "555123456" is rejected.
            if (emailOrPhone.length != 10) {
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                ctx.showToast(
                    MSResources.string(R.string.phone_no_length_invalid_message)
                )
                return
            }
        }
        // The value is lowercased before encryption, which has no effect on a phone number. A null
        // result becomes an empty string and is caught by the check below.
        val encryptedEmailOrPhone = emailOrPhone.lowercased().encryptDecrypt(true) ?: ""
        val encryptedPassword = password.encryptDecrypt(true) ?: ""
        // If either encryption returns null or empty, a generic undefined error is shown and no
        // request is sent.
        if (encryptedEmailOrPhone.isEmpty() || encryptedPassword.isEmpty()) {
            ctx.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message)
            return
        }
        val service = ChangeEmailOrPhoneService()
        service.sendChangeEmailOrPhoneVerificationCode(
            context = ctx,
            emailOrPhoneLowercased = encryptedEmailOrPhone,
            password = encryptedPassword,
            isEmailType = isEmailType,
            isCallForCode = isCallForCode,
            onSuccess = {
                val messageIfError = it.messageIfError
                if (messageIfError != null) {
                    // The service can report success while still carrying an error message. In
                    // that case the message is shown as a toast and onCodeSentClick is not called.
                    ctx.showToast(messageIfError)
                } else {
                    // The model carries both the plain value the user typed and the encrypted
                    // value sent to the server, together with the chosen mode, for the next step.
                    onCodeSentClick?.invoke(
                        ChangeEmailOrPhoneSendCodeModel(
                            emailOrPhone = emailOrPhone,
                            emailOrPhoneEncrypted = encryptedEmailOrPhone,
                            isEmailType = isEmailType,
                            isCallForCode = isCallForCode
                        )
                    )
                }
            },
            onFailure = {
                ctx.showToast(it)
            }
        )
    }

    /**
     * Called on both fields, because either one may hold focus.
     */
    private fun hideKeyboard() {
        oldPasswordCustomEditTextView.hideKeyboard()
        emailOrPhoneCustomEditTextView.hideKeyboard()
    }

    private fun removeErrors() {
        // Clears the error views on both fields without looking at their contents.
        oldPasswordCustomEditTextView.enableDisableErrorView(false)
        emailOrPhoneCustomEditTextView.enableDisableErrorView(false)
    }
}
