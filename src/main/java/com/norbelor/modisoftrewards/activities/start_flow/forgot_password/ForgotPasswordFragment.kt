/*
 * Runs a three-step password reset: send a code, verify it, then set a new password. The three
 * step views share one layout, and exactly one is made visible at a time by calling hideAll first.
 * forgotPasswordSendCodeModel carries the send-code result into the verify and reset steps, and it
 * is cleared whenever the first step is shown again. An optional ForgotPasswordViewModel, read
 * from the activity intent as JSON, prefills the first step after layout. Going back asks for
 * confirmation only from the reset step.
 */
package com.norbelor.modisoftrewards.activities.start_flow.forgot_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view.ForgotPasswordSendCodeModel
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view.ForgotPasswordSendCodeView
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.reset_password_view.ResetPasswordView
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView
import com.norbelor.modisoftrewards.databinding.FragmentForgotPasswordBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ForgotPasswordFragment : BaseFragment() {

    private var binding: FragmentForgotPasswordBinding by autoCleared(this)
    /**
     * Stays null when the host intent has no String extra under "KeyViewModel".
     */
    private var viewModel: ForgotPasswordViewModel? = null
    /**
     * Set when a code is sent and cleared on returning to the first step. showResetPasswordView
     * needs it to be non-null.
     */
    private var forgotPasswordSendCodeModel: ForgotPasswordSendCodeModel? = null

    private val backButton: Button
        get() = binding.backButton
    private val forgotPasswordSendCodeView: ForgotPasswordSendCodeView
        get() = binding.forgotPasswordSendCodeView
    private val validateVerificationCodeView: ValidateVerificationCodeView
        get() = binding.validateVerificationCodeView
    private val resetPasswordView: ResetPasswordView
        get() = binding.resetPasswordView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)

        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let {
            (it as? String)?.jsonStringToObject(ForgotPasswordViewModel::class.java)
        }

        backButton.setOnClickListener {
            checkAndGoBack()
        }

        forgotPasswordSendCodeView.setOnCodeSentClick {
            showValidateVerificationCodeView(it)
        }

        validateVerificationCodeView.setOnEditClick {
            showForgotPasswordSendCodeView()
        }

        validateVerificationCodeView.setOnCodeVerify() {
            showResetPasswordView()
        }

        resetPasswordView.setOnResetPassword() {
            goBack()
        }


        // The first step is made visible before any view model is loaded into it.
        showForgotPasswordSendCodeView()

        // The prefill runs on a later main-thread pass, and is skipped when viewModel is null.
        binding.root.post {
            viewModel?.let {
                forgotPasswordSendCodeView.loadViewModel(it)
            }
        }

        return binding.root
    }

    /**
     * Only from the visible reset step does going back ask first. "Yes" goes back and "no" stays.
     * Without a context, it goes back without asking.
     */
    fun checkAndGoBack() {
        val context = context
        if (context != null && resetPasswordView.visibility == View.VISIBLE) {
            AlertPopupView.showAlertPopupTypeNoYes(context, MSResources.string(R.string.going_back_confirmation_message)) {
                if (it) {
                    goBack()
                }
            }
        } else {
            goBack()
        }
    }

    private fun showForgotPasswordSendCodeView() {
        hideAll()
        // With the model cleared, a verify callback cannot open the reset step until a new code is
        // sent.
        forgotPasswordSendCodeModel = null
        forgotPasswordSendCodeView.viewWillShow()
        forgotPasswordSendCodeView.setInvisibleState(false)
    }

    private fun showValidateVerificationCodeView(forgotPasswordSendCodeModel: ForgotPasswordSendCodeModel) {
        hideAll()
        this.forgotPasswordSendCodeModel = forgotPasswordSendCodeModel
        validateVerificationCodeView.setModel(forgotPasswordSendCodeModel)
        validateVerificationCodeView.setInvisibleState(false)
    }

    private fun showResetPasswordView() {
        // Without a send-code result, this returns before hideAll, so the current step stays
        // visible.
        val forgotPasswordSendCodeModel = forgotPasswordSendCodeModel ?: return

        hideAll()
        resetPasswordView.setForgotPasswordSendCodeModel(forgotPasswordSendCodeModel)
        resetPasswordView.setInvisibleState(false)
    }

    private fun hideAll() {
        forgotPasswordSendCodeView.setInvisibleState(true)
        resetPasswordView.setInvisibleState(true)
        validateVerificationCodeView.setInvisibleState(true)

    }
}
