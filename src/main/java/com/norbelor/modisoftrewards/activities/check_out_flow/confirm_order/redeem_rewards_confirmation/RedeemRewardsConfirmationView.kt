/*
 * Shows a bottom sheet that asks the user to confirm redeeming rewards, listing the cart total,
 * the rewards balance and the redeem amount. The companion helper builds the view and wraps each
 * caller action so that it dismisses the sheet first, then shows the sheet without animation. The
 * constructor inflates the layout and routes the cross, No and Yes taps to three nullable
 * callbacks. It fills in the amount texts later, in a posted block that reads viewModel.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.redeem_rewards_confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutRedeemRewardsConfirmationViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.msresources.MSResources

class RedeemRewardsConfirmationView : RelativeLayout, CustomBottomSheetInterface {
    private lateinit var binding: LayoutRedeemRewardsConfirmationViewBinding
    /**
     * Read only when the posted block runs, so a model set after construction but before then is
     * still used; if it is null at that point, the amount texts keep their inflated content.
     */
    var viewModel: RedeemRewardsConfirmationViewModel?
    private val crossImageView get() = binding.crossImageView
    private val cartInfoValueTextView get() = binding.cartInfoValueTextView
    private val balanceInfoValueTextView get() = binding.balanceInfoValueTextView
    private val redeemAmountInfoValueTextView get() = binding.redeemAmountInfoValueTextView
    private val noButton get() = binding.noButton
    private val yesButton get() = binding.yesButton

    var onCloseClick: (() -> Unit)? = null
    var onNoClick: (() -> Unit)? = null
    var onYesClick: (() -> Unit)? = null

    companion object {
        fun showRedeemRewardsConfirmationView(
            context: Context,
            model: RedeemRewardsConfirmationViewModel,
            onCloseClick: () -> Unit,
            onNoClick: () -> Unit,
            onYesClick: () -> Unit
        ) {
            // Declared before the view so the wrapped callbacks can capture it. It is assigned
            // only after createAndShowWithOutAnimation returns, and until then sheet?.dismiss()
            // does nothing.
            var sheet: CustomBottomSheetDialog? = null
            val view = RedeemRewardsConfirmationView(context, model)
            view.onCloseClick = {
                sheet?.dismiss()
                onCloseClick()
            }
            view.onNoClick = {
                sheet?.dismiss()
                onNoClick()
            }
            view.onYesClick = {
                sheet?.dismiss()
                onYesClick()
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    @JvmOverloads
    constructor(
        context: Context, viewModel: RedeemRewardsConfirmationViewModel? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        this.viewModel = viewModel

        binding = LayoutRedeemRewardsConfirmationViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)

        ConstraintSet().match(binding.root, this)

        // The cross icon takes the same path as a back press on the sheet, so both end in
        // onCloseClick.
        this.crossImageView.setOnClickListener {
            this.onCustomBottomSheetBackPressed()
        }

        this.noButton.configureAsThemeColorActionButtonBordered()
        this.noButton.text = MSResources.string(R.string.no_text, true)
        this.noButton.setOnClickListener { noButtonClicked() }
        this.yesButton.text = MSResources.string(R.string.yes_text, true)
        this.yesButton.setOnClickListener { yesButtonClicked() }

        // Posted to the view's message queue, so the texts are set after the constructor returns
        // rather than during inflation.
        this.binding.root.post {
            val model = this.viewModel ?: return@post
            this.cartInfoValueTextView.text = MSResources.string(R.string.cart_total_text) + ": " + model.cartTotal.toAmountString(true)
            // The balance line uses its string as a format pattern with the amount as the
            // argument. The cart and redeem lines are built by joining the label, ": " and the
            // amount.
            this.balanceInfoValueTextView.text = MSResources.string(R.string.rewards_balance_text).format(model.rewardsBalance.toAmountString(true))
            this.redeemAmountInfoValueTextView.text = MSResources.string(R.string.redeem_amount_text) + ": " + model.redeemAmount.toAmountString(true)
        }
    }

    /**
     * Both the cross icon and the sheet's back press end here; if onCloseClick is unset, nothing
     * happens.
     */
    override fun onCustomBottomSheetBackPressed() {
        onCloseClick?.invoke()
    }

    private fun noButtonClicked() {
        onNoClick?.invoke()
    }

    private fun yesButtonClicked() {
        onYesClick?.invoke()
    }



}
