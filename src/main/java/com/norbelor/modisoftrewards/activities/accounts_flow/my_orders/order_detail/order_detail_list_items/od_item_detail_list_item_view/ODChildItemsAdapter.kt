/*
 * Lists the child items of an order line in a RecyclerView, one row per OrderItem. Each row shows
 * a description and the item's total with add-ons. updateCartItems swaps in a new list, and the
 * framework then calls onCreateViewHolder and onBindViewHolder, which hands each row's item to
 * bindItems.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.order_detail_list_items.od_item_detail_list_item_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutOdChildItemsListItemViewBinding
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.OrderItem
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ODChildItemsAdapter(var orderItems: List<OrderItem>) :
    RecyclerView.Adapter<ODChildItemsAdapter.ODChildItemsViewHolder>() {

    /**
     * Replaces the whole list and redraws every row, with no diff of which items changed.
     */
    fun updateCartItems(orderItems: List<OrderItem>) {
        this.orderItems = orderItems
        this.notifyDataSetChanged()
    }

    class ODChildItemsViewHolder(private val binding: LayoutOdChildItemsListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(orderItem: OrderItem) {
            // Promotion rows get a discount label prefix and no quantity suffix. Other rows get
            // the suffix instead: for example, quantity 2 with an item priced 1.50 reads "Bagel (2
            // @ 1.50)", with the amount formatted by itemPriceAmountString.
            val promotion = if(orderItem.isPromotionItem()) "${MSResources.string(R.string.discount_text)}: " else ""
            val priceString = if(!orderItem.isPromotionItem()) " (${orderItem.salesQuantity} @ " +
                    "${orderItem.itemPriceAmountString()})" else ""

            // Only the promotion prefix is passed as the segment to draw in the semi-bold font.
            binding.descTextView.text =
                "$promotion${orderItem.itemDesc}$priceString".getSpannableString(
                    listOf(
                        SpannableStringModel(
                            promotion,
                            null,
                            MSFont(MSResources.appSemiBoldFontRes())
                        )
                    )
                )
            binding.priceTextView.text = orderItem.itemTotalPriceWithAddOnsAmountString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ODChildItemsViewHolder {
        return ODChildItemsViewHolder(
            LayoutOdChildItemsListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ODChildItemsViewHolder, position: Int) {
        // position always stays below getItemCount, which is the size of the same orderItems list.
        holder.bindItems(orderItems[position])
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }
}
