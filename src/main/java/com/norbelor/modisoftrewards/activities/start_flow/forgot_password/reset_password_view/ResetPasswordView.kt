/*
 * Collects a new password twice and, once both fields are filled and equal, sends it encrypted to
 * ResetPasswordService together with the customer id of the model given through
 * setForgotPasswordSendCodeModel. That setter must run before the button does anything. The owner
 * hears of a reset only through the setOnResetPassword callback, and only when the server answers
 * without an error message. Each field shows its error view while it is empty, both as the user
 * types and when the button is pressed.
 */
package com.norbelor.modisoftrewards.activities.start_flow.forgot_password.reset_password_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view.ForgotPasswordSendCodeModel
import com.norbelor.modisoftrewards.databinding.LayoutResetPasswordViewBinding
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.ResetPasswordService

/**
 * The last step of the forgot password flow: the new password, twice, is set for the customer whose
 * code was verified (the customer id of the sent-code model).
 */
class ResetPasswordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent for its layout params but not attached; init adds the
     * root as the scroll view's single child.
     */
    private val binding = LayoutResetPasswordViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val passwordCustomEditTextView get() = binding.passwordCustomEditTextView
    private val confirmPasswordCustomEditTextView get() = binding.confirmPasswordCustomEditTextView
    private val resetPasswordButton get() = binding.resetPasswordButton

    /**
     * Null until setForgotPasswordSendCodeModel runs; while it is null, the button does nothing at
     * all, not even hiding the keyboard or showing empty-field errors.
     */
    private var forgotPasswordSendCodeModel: ForgotPasswordSendCodeModel? = null
    /**
     * Runs after a successful reset, once the server's message (if any) has been shown; it does
     * not run when the server returns messageIfError or the call fails.
     */
    private var onResetPassword: (() -> Unit)? = null

    fun setOnResetPassword(onResetPassword: (() -> Unit)?) {
        this.onResetPassword = onResetPassword
    }

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.headingTextView.text = MSResources.string(R.string.forgot_password_text)

        passwordCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_password_text))
        passwordCustomEditTextView.configureForHideShowSecureTextEntry()
        // Keeps the error view in step with typing: deleting the last character turns it on, and
        // typing one turns it off.
        passwordCustomEditTextView.setOnTextChange {
            passwordCustomEditTextView.enableDisableErrorView(passwordCustomEditTextView.text.isEmpty())
        }
        // Enter in the first field moves focus to the confirmation field; enter in the
        // confirmation field only hides the keyboard and does not submit.
        passwordCustomEditTextView.setOnEnterClick {
            confirmPasswordCustomEditTextView.requestFieldFocus()
        }
        confirmPasswordCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.confirm_password_text))
        confirmPasswordCustomEditTextView.configureForHideShowSecureTextEntry()
        confirmPasswordCustomEditTextView.setOnTextChange {
            confirmPasswordCustomEditTextView.enableDisableErrorView(confirmPasswordCustomEditTextView.text.isEmpty())
        }
        confirmPasswordCustomEditTextView.setOnEnterClick {
            confirmPasswordCustomEditTextView.hideKeyboard()
        }

        resetPasswordButton.text = MSResources.string(R.string.reset_text, true)
        resetPasswordButton.setOnClickListener {
            resetPasswordButtonClicked()
        }
    }

    /** A new model starts the step with both fields empty. */
    fun setForgotPasswordSendCodeModel(forgotPasswordSendCodeModel: ForgotPasswordSendCodeModel) {
        this.forgotPasswordSendCodeModel = forgotPasswordSendCodeModel
        // Cleared without the text-change callback, because that callback would call
        // enableDisableErrorView(true) on each emptied field and show errors before the user
        // types.
        passwordCustomEditTextView.updateTextWithNoTextChangeCallback("")
        confirmPasswordCustomEditTextView.updateTextWithNoTextChangeCallback("")
    }

    private fun resetPasswordButtonClicked() {
        val model = forgotPasswordSendCodeModel ?: return
        passwordCustomEditTextView.hideKeyboard()
        confirmPasswordCustomEditTextView.hideKeyboard()
        val password = passwordCustomEditTextView.text
        val confirmPassword = confirmPasswordCustomEditTextView.text
        // Both error views are set before the check below returns: with password "abc" and an
        // empty confirmation, only the confirmation shows its error; with both empty, both do.
        passwordCustomEditTextView.enableDisableErrorView(password.isEmpty())
        confirmPasswordCustomEditTextView.enableDisableErrorView(confirmPassword.isEmpty())
        if (password.isEmpty() || confirmPassword.isEmpty()) {
            return
        }
        // Compared exactly, case and spaces included, so "abc" and "abc " give the mismatch toast.
        if (password != confirmPassword) {
            context.showToast(MSResources.string(R.string.password_and_confirm_password_not_matched_message))
            return
        }
        // The password goes to the server encrypted, as sign-up sends it.
        val encryptedPassword = password.encryptDecrypt(true).orEmpty()
        // A null encryption result becomes empty through orEmpty, so both cases end here with the
        // undefined-error message and no request.
        if (encryptedPassword.isEmpty()) {
            context.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message)
            return
        }
        // On success, a non-null messageIfError is shown and the step stays open; otherwise a
        // non-empty message is shown and onResetPassword runs. The second callback receives a
        // failure text, which is shown as a toast.
        ResetPasswordService().resetPassword(context, encryptedPassword, model.customerId, {
            val messageIfError = it.messageIfError
            if (messageIfError != null) {
                context.showToast(messageIfError)
            } else {
                if (it.message.isNotEmpty()) context.showToast(it.message)
                onResetPassword?.invoke()
            }
        }, {
            context.showToast(it)
        })
    }
}
