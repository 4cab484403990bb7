/*
 * Lists a store's coupons in a bottom sheet and lets the customer apply each one to the cart, or
 * remove it, through CartService. The view loads the list from the view model's token model as
 * soon as it is built. The adapter reads the view's coupons list, so every reload replaces that
 * list and redraws all rows. A successful apply or remove sets a flag and reloads the list.
 * Closing the sheet passes that flag to the caller so it can decide whether to reload its cart,
 * and without a view model nothing loads and taps do nothing.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutOrderCouponsListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutOrderCouponsViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * Bottom sheet listing the store's coupons; each applies to the cart or, once applied, is
 * removed from it. Closing tells the caller whether the cart changed.
 */
class OrderCouponsView @JvmOverloads constructor(
    context: Context, val viewModel: OrderCouponsViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        /**
         * Opens the sheet; isRefreshNeeded runs after the dismissal, with true when at least one
         * apply or remove succeeded while the sheet was open.
         */
        fun showOrderCouponsView(context: Context, viewModel: OrderCouponsViewModel, isRefreshNeeded: (Boolean) -> Unit) {
            var sheet: CustomBottomSheetDialog? = null
            val view = OrderCouponsView(context, viewModel)
            // The lambda captures the variable, not its value, so it dismisses the dialog assigned
            // below; it runs only from the close button or back press, after that assignment.
            view.onClose = { changed ->
                sheet?.dismiss()
                isRefreshNeeded(changed)
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    private val binding = LayoutOrderCouponsViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Set by showOrderCouponsView; while it is null, closing does nothing.
     */
    var onClose: ((Boolean) -> Unit)? = null
    private var coupons: List<Deal> = emptyList()
    /**
     * Once a change succeeds this stays true for the rest of the sheet's life; a later failure
     * does not reset it.
     */
    private var isCartChanged = false

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.titleTextView.text = MSResources.string(R.string.coupons_text)
        binding.couponsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.couponsRecyclerView.adapter = CouponsAdapter()
        // Loaded last, after the adapter is in place, so the success callback has an adapter to
        // notify.
        loadCoupons()
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke(isCartChanged)
    }

    private fun loadCoupons() {
        val tokenModel = viewModel?.tokenModel ?: return
        CartService().getCoupons(context, tokenModel, {
            coupons = it
            // The empty-list message is gone when coupons exist: with two coupons only the list
            // shows, and with none only the message does.
            binding.messageTextView.text = MSResources.string(R.string.no_coupons_message)
            binding.messageTextView.setGoneState(it.isNotEmpty())
            // Redraws every row, because the whole list was replaced.
            binding.couponsRecyclerView.adapter?.notifyDataSetChanged()
        }, { context.showToast(it) })
    }

    private fun couponClicked(deal: Deal) {
        val tokenModel = viewModel?.tokenModel ?: return
        // Asks to apply a coupon not yet applied and to remove one already applied, matching the
        // button label set in onBindViewHolder.
        CartService().applyRemoveCoupon(context, tokenModel, deal.rowId, !deal.isAlreadyApplied, {
            val message = it.messageIfError
            // A response with an error message leaves the flag as it was and does not reload the
            // list.
            if (message != null) {
                context.showToast(message)
            } else {
                isCartChanged = true
                // Reloads so that each coupon's applied state and button label come from the
                // server again.
                loadCoupons()
            }
        }, { context.showToast(it) })
    }

    private inner class CouponsAdapter : RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {
        inner class CouponViewHolder(val binding: LayoutOrderCouponsListItemViewBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CouponViewHolder(LayoutOrderCouponsListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = coupons.size

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            // Binds from the coupons list that loadCoupons replaces whole.
            val deal = coupons[position]
            holder.binding.descriptionTextView.text = deal.dealName
            holder.binding.validDateTextView.text = deal.validUpToString
            holder.binding.iconCustomImageView.loadImageFromServer(deal.dealImageUrlIfValid)
            holder.binding.grabDealButton.text = MSResources.string(
                if (deal.isAlreadyApplied) R.string.remove_text else R.string.apply_text, true
            )
            // The listener captures the deal bound at this position; a rebind after a reload sets
            // a new one.
            holder.binding.grabDealButton.setOnClickListener { couponClicked(deal) }
        }
    }
}
