/*
 * Backs the discount-lines list in CDItemAddOnView, which passes sub-items and promo discount
 * lines together. bindItems builds each row's description: promo lines get a semibold discount
 * prefix and no quantity, while other lines get a quantity-at-price suffix. The price column shows
 * the line total.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCdItemDiscountLinesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CDItemDiscountLinesAdapter(var cartItems : List<CartItem>) : RecyclerView.Adapter<CDItemDiscountLinesAdapter.CDItemDiscountLinesViewHolder>() {

    /**
     * Replaces the whole list and redraws every row. getItemCount and onBindViewHolder read the
     * same field, so they stay in step.
     */
    fun updateCartItems(cartItems: List<CartItem>) {
        this.cartItems = cartItems
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CDItemDiscountLinesViewHolder {
        val binding = LayoutCdItemDiscountLinesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CDItemDiscountLinesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CDItemDiscountLinesViewHolder, position: Int) {
        holder.bindItems(cartItems[position])
    }

    override fun getItemCount(): Int = cartItems.size

    class CDItemDiscountLinesViewHolder(private val binding: LayoutCdItemDiscountLinesListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItems(cartItem: CartItem) {
            val discountTextPrefix = if (cartItem.isPromoDiscLine) MSResources.string(R.string.discount_text) + ": " else ""
            // For example, a sub-item with quantity 2 reads as its description followed by " (2 @
            // unit price)". A promo line reads as the discount label, a colon and its description.
            val subItemQuantityWithPriceString = if (cartItem.isPromoDiscLine) "" else " (${cartItem.quantity} @ ${cartItem.itemPriceAmountString()})"
            // Only the prefix is listed for the semibold span, so the description and suffix keep
            // the default font.
            binding.descTextView.text = getSpannableString( discountTextPrefix + cartItem.itemDesc + subItemQuantityWithPriceString, listOf(
                SpannableStringModel(discountTextPrefix, null, MSFont(MSResources.appSemiBoldFontRes()))
            ))
            binding.priceTextView.text = cartItem.itemTotalPriceAmountString()
        }
    }
}
