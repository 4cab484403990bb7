/*
 * Inflates the summary layout to fill this view, labels and styles its four buttons, and passes
 * each tap to a callback the list sets; taps on the fees-and-taxes row are passed on the same way.
 * updateView fills the amount rows from a RewardCartModel through updateTotals. updateTotals sits
 * in the companion and takes the TextViews as arguments, so it can fill any four TextViews, not
 * only this row's.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_cart_summary_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCdCartSummaryListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The last row of the cart: the server's subtotal, discount, fees and taxes and total, with the
 * cart's actions.
 */
class CDCartSummaryListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCdCartSummaryListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Each callback stays null until its setter runs, and a tap before that is ignored.
     */
    private var onEmptyCartClick: (() -> Unit)? = null
    private var onViewCouponsClick: (() -> Unit)? = null
    private var onProceedToCheckOutClick: (() -> Unit)? = null
    private var onContinueShoppingClick: (() -> Unit)? = null
    private var onFeesAndTaxesClick: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.viewCouponsButton.text = MSResources.string(R.string.view_coupons_text, true)
        binding.viewCouponsButton.configureAsThemeColorActionButtonBordered()
        binding.emptyCartButton.text = MSResources.string(R.string.empty_cart_text, true)
        binding.emptyCartButton.configureAsThemeColorActionButtonBordered()
        binding.proceedToCheckOutButton.text = MSResources.string(R.string.proceed_to_checkout_text, true)
        binding.continueShoppingButton.text = MSResources.string(R.string.continue_shopping_text, true)
        binding.continueShoppingButton.configureAsThemeColorActionButtonBordered()
        binding.emptyCartButton.setOnClickListener { onEmptyCartClick?.invoke() }
        binding.viewCouponsButton.setOnClickListener { onViewCouponsClick?.invoke() }
        binding.proceedToCheckOutButton.setOnClickListener { onProceedToCheckOutClick?.invoke() }
        binding.continueShoppingButton.setOnClickListener { onContinueShoppingClick?.invoke() }
        binding.feesAndTaxesView.setOnClickListener { onFeesAndTaxesClick?.invoke() }
    }

    fun setOnEmptyCartClick(onClick: () -> Unit) { onEmptyCartClick = onClick }
    fun setOnViewCouponsClick(onClick: () -> Unit) { onViewCouponsClick = onClick }
    fun setOnProceedToCheckOutClick(onClick: () -> Unit) { onProceedToCheckOutClick = onClick }
    fun setOnContinueShoppingClick(onClick: () -> Unit) { onContinueShoppingClick = onClick }
    fun setOnFeesAndTaxesClick(onClick: () -> Unit) { onFeesAndTaxesClick = onClick }

    fun updateView(rewardCartModel: RewardCartModel?) {
        // A null cart leaves the rows as they were; nothing is cleared.
        val cart = rewardCartModel ?: return
        updateTotals(
            cart, binding.subTotalValueTextView, binding.discountValueTextView,
            binding.feesAndTaxesValueTextView, binding.totalValueTextView
        )
    }

    companion object {
        /**
         * The server's amounts as the summary rows show them; the discount row only when there
         * is one.
         */
        fun updateTotals(
            cart: RewardCartModel, subTotal: TextView, discount: TextView,
            feesAndTaxes: TextView, total: TextView
        ) {
            // Each row is the localized label, then ": ", then the amount as toAmountString(true)
            // renders it.
            subTotal.text = MSResources.string(R.string.sub_total_text) + ": " + cart.subTotal.toAmountString(true)
            // The amount is negated, so a discountAmount of 2.0 is shown as the amount -2.0.
            discount.text = MSResources.string(R.string.discount_text) + ": " + (-cart.discountAmount).toAmountString(true)
            // Hidden for zero and for negative amounts, so a negative discountAmount never shows
            // up as a positive figure.
            discount.setGoneState(cart.discountAmount <= 0.0)
            // Summed from the cart's fee and tax detail lines; for example, 0.50 and 1.25 give
            // 1.75, and an empty list gives 0.0.
            feesAndTaxes.text = MSResources.string(R.string.fees_and_tax_text) + ": " +
                cart.feesAndTaxDetail().sumOf { it.amount }.toAmountString(true)
            // The server's totalAmount is shown as given and is not recomputed from the rows
            // above.
            total.text = MSResources.string(R.string.total_text) + ": " + cart.totalAmount.toAmountString(true)
        }
    }
}
