/*
 * Runs a two-step social sign-up inside a bottom sheet, where a send-code view and a
 * verification-code view share one layout and only one is shown at a time. The companion builds
 * the view, wires its close and success callbacks to dismiss the dialog, then shows it. A sent
 * code switches to verification, editing switches back, and a verified code fires onSignupSuccess.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view.SocialSignupSendCodeModel
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view.SocialSignupSendCodeView
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutSocialSignupFlowViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState

class SocialSignUpFlowView @JvmOverloads constructor(
    context: Context,
    val viewModel: SocialSignupFlowViewModel? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showSocialSignupFlowView(
            context: Context,
            model: SocialSignupFlowViewModel,
            onSignupSuccess: () -> Unit
        ) {
            // This is declared before the view so the lambdas can capture it. It is assigned only
            // after createAndShowWithAnimation returns, so a callback firing earlier would find
            // null and skip the dismiss.
            var dialog: CustomBottomSheetDialog? = null
            val view = SocialSignUpFlowView(context, model)
            view.onCloseClick = {
                dialog?.dismiss()
            }
            view.onSignupSuccess = {
                dialog?.dismiss()
                onSignupSuccess()
            }

            dialog = CustomBottomSheetDialog.createAndShowWithAnimation(
                context = context,
                contentView = view
            )
        }
    }

    /**
     * This is set by the companion; if it is left null, both the close button and back press do
     * nothing.
     */
    var onCloseClick: (() -> Unit)? = null

    /**
     * attachToParent is false because init adds the root explicitly with addView.
     */
    private val binding = LayoutSocialSignupFlowViewBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    private val closeButton: ImageButton get() = binding.closeButton
    private val socialSignupSendCodeView: SocialSignupSendCodeView get() = binding.socialSignupSendCodeView
    private val validateVerificationCodeView: ValidateVerificationCodeView get() = binding.validateVerificationCodeView

    var onSignupSuccess: (() -> Unit)? = null

    init {
        addView(binding.root)

        ConstraintSet().match(binding.root, this@SocialSignUpFlowView)

        closeButton.apply {
            setOnClickListener {
                // The close button goes through the same back-press override, so both paths end in
                // onCloseClick.
                onCustomBottomSheetBackPressed()
            }
        }

        socialSignupSendCodeView.apply {
            setOnCodeSentClick { model ->
                showValidateVerificationCodeView(model)
            }
        }

        validateVerificationCodeView.setOnEditClick {
            showSocialSignupSendCodeView(false)
        }

        validateVerificationCodeView.setOnCodeVerify {
            // Verification only reports success; dismissing is left to whoever set
            // onSignupSuccess.
            onSignupSuccess?.invoke()
        }

        // Posted so the first step is shown after the constructor and the current main-thread task
        // finish.
        binding.root.post {
            showSocialSignupSendCodeView(true)
        }
    }

    override fun onCustomBottomSheetBackPressed() {
        onCloseClick?.invoke()
    }

    /**
     * Only the initial post passes true, so returning through edit does not call setViewModel
     * again.
     */
    private fun showSocialSignupSendCodeView(firstTime: Boolean) {
        hideAll()

        if (firstTime) {
            socialSignupSendCodeView.setViewModel(viewModel)
        }

        socialSignupSendCodeView.setInvisibleState(false)
    }

    private fun showValidateVerificationCodeView(model: SocialSignupSendCodeModel) {
        // Both steps are hidden first, so only the one made visible afterwards remains shown.
        hideAll()

        // The model produced by the send-code step is handed to the verification view before it
        // becomes visible.
        validateVerificationCodeView.setModel(model)
        validateVerificationCodeView.setInvisibleState(false)
    }

    private fun hideAll() {
        socialSignupSendCodeView.setInvisibleState(true)
        validateVerificationCodeView.setInvisibleState(true)
    }

}
