/*
 * Summary row of the Scan & Go confirm list. It shows the cart's totals and the chosen payment
 * method, and forwards six button taps to handlers that the list sets through the setOn methods.
 * Each handler is a nullable field: a tap before its setter runs does nothing, and a second set
 * replaces the first. updateView has to be called again whenever the view model's payment method
 * or the cart changes, because nothing here watches them. Totals are filled by
 * CDCartSummaryListItemView.updateTotals, the same code the cart detail summary uses. The method
 * decides which one of the two pay buttons is visible.
 */
package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.sg_cart_summary_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_cart_summary_list_item_view.CDCartSummaryListItemView
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderViewModel
import com.norbelor.modisoftrewards.databinding.LayoutSgCartSummaryListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The last row of the Scan & Go list: the server's totals, the chosen payment method and the pay
 * actions (Google Pay only while it is the chosen method).
 */
class SGCartSummaryListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent false and added in init, so the root is this layout's single
     * child.
     */
    private val binding = LayoutSgCartSummaryListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * All six handlers start null and are only replaced through the setters below.
     */
    private var onEmptyCartClick: (() -> Unit)? = null
    private var onViewCouponsClick: (() -> Unit)? = null
    private var onChangePaymentMethodClick: (() -> Unit)? = null
    private var onFeesAndTaxesClick: (() -> Unit)? = null
    private var onGooglePayBuyClick: (() -> Unit)? = null
    private var onPayClick: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.changePaymentMethodButton.text = MSResources.string(R.string.change_payment_method_text, true)
        // The change-payment, coupons and empty-cart buttons get the bordered theme style. Google
        // Pay gets the black rounded style. The pay button gets no style call here, so it keeps
        // the look from the layout.
        binding.changePaymentMethodButton.configureAsThemeColorActionButtonBordered()
        binding.viewCouponsButton.text = MSResources.string(R.string.view_coupons_text, true)
        binding.viewCouponsButton.configureAsThemeColorActionButtonBordered()
        binding.emptyCartButton.text = MSResources.string(R.string.empty_cart_text, true)
        binding.emptyCartButton.configureAsThemeColorActionButtonBordered()
        binding.googlePayButton.text = MSResources.string(R.string.google_pay_text, true)
        binding.googlePayButton.configureAsBlackActionButtonRounded()
        binding.payButton.text = MSResources.string(R.string.pay_text, true)
        // Each listener reads its handler at tap time, so the setters work even when called after
        // init.
        binding.emptyCartButton.setOnClickListener { onEmptyCartClick?.invoke() }
        binding.viewCouponsButton.setOnClickListener { onViewCouponsClick?.invoke() }
        binding.changePaymentMethodButton.setOnClickListener { onChangePaymentMethodClick?.invoke() }
        // The whole fees-and-taxes view is the tap target, not just its value text.
        binding.feesAndTaxesView.setOnClickListener { onFeesAndTaxesClick?.invoke() }
        binding.googlePayButton.setOnClickListener { onGooglePayBuyClick?.invoke() }
        binding.payButton.setOnClickListener { onPayClick?.invoke() }
    }

    fun setOnEmptyCartClick(onClick: () -> Unit) { onEmptyCartClick = onClick }
    fun setOnViewCouponsClick(onClick: () -> Unit) { onViewCouponsClick = onClick }
    fun setOnChangePaymentMethodClick(onClick: () -> Unit) { onChangePaymentMethodClick = onClick }
    fun setOnFeesAndTaxesClick(onClick: () -> Unit) { onFeesAndTaxesClick = onClick }
    fun setOnGooglePayBuyClick(onClick: () -> Unit) { onGooglePayBuyClick = onClick }
    fun setOnPayClick(onClick: () -> Unit) { onPayClick = onClick }

    fun updateView(viewModel: SGConfirmOrderViewModel, rewardCartModel: RewardCartModel?) {
        // Without a cart the method returns at once, so totals, payment text and button visibility
        // keep their previous state.
        val cart = rewardCartModel ?: return
        // Writes subtotal, discount, fees and taxes, and total from the cart into these four text
        // views.
        CDCartSummaryListItemView.updateTotals(
            cart, binding.subTotalValueTextView, binding.discountValueTextView,
            binding.feesAndTaxesValueTextView, binding.totalValueTextView
        )
        // Null when no payment detail has been chosen yet, or when the detail has no method.
        val paymentMethod = viewModel.selectedPaymentMethodDetail?.paymentMethod
        // Shows the label, ": " and the method's text from PaymentMethodsActivity, or the
        // none-selected text when the method is null.
        binding.paymentMethodTextView.text = MSResources.string(R.string.payment_method_text) + ": " +
            (paymentMethod?.let { PaymentMethodsActivity.paymentMethodText(it) } ?: MSResources.string(R.string.none_selected_text))
        // The two conditions are exact opposites, so exactly one of the two buttons is gone. A
        // null method counts as not Google Pay: Google Pay is passed true and the pay button
        // false.
        binding.googlePayButton.setGoneState(paymentMethod?.isGooglePayMethod != true)
        binding.payButton.setGoneState(paymentMethod?.isGooglePayMethod == true)
    }
}
