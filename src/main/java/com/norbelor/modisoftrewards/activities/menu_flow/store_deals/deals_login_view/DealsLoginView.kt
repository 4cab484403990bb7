/*
 * A prompt shown in a bottom sheet that asks the user to log in before they use a deal.
 * showDealsLoginView builds the view, sets its view model and callbacks, and opens the sheet. Both
 * buttons close the sheet, and the login button then runs the caller's action. The message,
 * description and image are filled in a posted pass, so the view model has to be set before that
 * pass runs, as the companion does right after it creates the view.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.databinding.LayoutDealsLoginViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources

class DealsLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutDealsLoginViewBinding
    private val dealsCustomImageView get() = binding.dealsCustomImageView
    private val dealsDescTextView get() = binding.dealsDescTextView
    private val msgTextView get() = binding.msgTextView
    private val cancelButton get() = binding.cancelButton
    private val loginButton get() = binding.loginButton

    init {
        binding = LayoutDealsLoginViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        cancelButton.text = MSResources.string(R.string.cancel_text, true)
        cancelButton.setOnClickListener {
            onCancelClick?.invoke()
        }
        loginButton.text = MSResources.string(R.string.login_now_text, true)
        loginButton.setOnClickListener {
            onLoginClick?.invoke()
        }
        binding.root.post {
            // Coupon deals get the coupon redeem message. Any other deal type, or a missing view
            // model or deal, gets the loyalty earn-rewards message.
            msgTextView.text = MSResources.string(if (viewModel?.deal?.enumDealTypeId == EnumDealTypeId.Coupons) R.string.coupon_redeem_login_message else R.string.loyalty_earn_rewards_login_message)
            dealsDescTextView.text = viewModel?.deal?.dealDescription ?: ""
            dealsCustomImageView.loadImageFromServer(viewModel?.deal?.dealImageUrlIfValid)
        }
    }

    /**
     * Read only once, in the posted pass inside init, so assigning it after that pass does not
     * refresh the texts or the image.
     */
    var viewModel: DealLoginViewModel? = null
    var onCancelClick: (() -> Unit)? = null
    var onLoginClick: (() -> Unit)? = null

    companion object {
        fun showDealsLoginView(
            context: Context,
            model: DealLoginViewModel,
            onLoginClick: () -> Unit
        ) {
            // Declared before the view so the callbacks can capture it. It stays null until
            // createAndShowWithOutAnimation returns, so a click before then dismisses nothing.
            var dialog: CustomBottomSheetDialog? = null
            val view = DealsLoginView(context)
            view.viewModel = model
            view.onCancelClick = {
                dialog?.dismiss()
            }
            // The sheet is dismissed before the caller's login action runs.
            view.onLoginClick = {
                dialog?.dismiss()
                onLoginClick()
            }
            dialog = CustomBottomSheetDialog.createAndShowWithOutAnimation(
                context,
                view
            )
        }
    }
}
