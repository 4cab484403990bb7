/*
 * Reads the flow type from the intent, titles the nav bar to match, then wires the two step views
 * so only one of them is visible at a time. Sending a code hides the send view and hands its model
 * to the validate view. Edit swaps back to the send view. A verified code ends the screen with
 * RESULT_OK.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordActivity
import com.norbelor.modisoftrewards.databinding.ActivityChangeEmailOrPhoneBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Changes the customer's e-mail or phone in two steps: ChangeEmailOrPhoneSendCodeView sends a code
 * to the new one, ValidateVerificationCodeView checks it and makes the change. The result carries
 * isEmail as text under "KeyViewModel", as EditProfileFragment reads it.
 */
class ChangeEmailOrPhoneActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeEmailOrPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeEmailOrPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or non-String extra, or a null parse result, falls back to false, so the phone
        // flow is the default.
        val isEmail = (intent?.extras?.get("KeyViewModel") as? String)
            ?.jsonStringToObject(ChangeEmailOrPhoneViewModel::class.java)?.isEmail ?: false

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(if (isEmail) R.string.change_email_address_text else R.string.change_phone_number_text))
            setOnBackClick { onBackPressed() }
        }

        binding.changeEmailOrPhoneSendCodeView.apply {
            isEmailType = isEmail
            onForgotPasswordClick = {
                gotoActivity(ForgotPasswordActivity::class, false, null)
            }
            // Swaps to the code step and passes the send view's model on to the validate view, so
            // each new send replaces the model it checks against.
            onCodeSentClick = { model ->
                showCodeStep(true)
                binding.validateVerificationCodeView.model = model
            }
        }

        binding.validateVerificationCodeView.apply {
            setOnEditClick { showCodeStep(false) }
            setOnCodeVerify {
                // The result is set before finish so the opener receives it; leaving by the back
                // button instead finishes with no result, which the opener sees as cancelled.
                setResult(Activity.RESULT_OK, Intent().putExtra("KeyViewModel", isEmail.toString()))
                finish()
            }
        }
    }

    /**
     * True shows the code step and hides the send step, false does the reverse, so exactly one of
     * the two views is visible.
     */
    private fun showCodeStep(show: Boolean) {
        binding.changeEmailOrPhoneSendCodeView.setGoneState(show)
        binding.validateVerificationCodeView.setGoneState(!show)
    }
}
