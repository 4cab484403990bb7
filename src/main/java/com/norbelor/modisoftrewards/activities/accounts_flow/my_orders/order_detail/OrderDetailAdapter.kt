/*
 * Turns one Order into a fixed list of rows and maps each kind of row to its own view type and
 * layout. rows decides both the count and the order, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder read it by position. Holders keep no bindings, so every bind looks its views up
 * again with the layout's bind().
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.order_detail_list_items.od_delivery_info_list_item_view.ODDeliveryInfoListItemView
import com.norbelor.modisoftrewards.databinding.LayoutOdItemDetailListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutOdOrderInfoListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutTransactionDetailSummaryViewBinding
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.OrderItem
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The order's rows: its info, the delivery info for an order with a delivery date, one row per
 * line with its add-ons, and the amounts.
 */
class OrderDetailAdapter(private val order: Order) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * For example, an order with a delivery date and two items gives InfoRow, DeliveryRow, item,
     * item, SummaryRow: five rows. Without the date, listOfNotNull drops the null and leaves four.
     * The list is fixed here, so a changed order needs a new adapter.
     */
    private val rows: List<Any> = listOfNotNull<Any>(InfoRow, order.deliveryDate?.let { DeliveryRow }) + order.items + SummaryRow

    /**
     * Private marker objects. getItemViewType and onBindViewHolder tell them apart by identity,
     * and any other row is taken to be an OrderItem.
     */
    private object InfoRow
    private object DeliveryRow
    private object SummaryRow

    override fun getItemCount(): Int = rows.size

    /**
     * Items are the else branch, type 2; the summary, last in the list, is type 3.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        InfoRow -> 0
        DeliveryRow -> 1
        SummaryRow -> 3
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            0 -> LayoutOdOrderInfoListItemViewBinding.inflate(inflater, parent, false).root
            // The delivery view is made in code rather than inflated against parent, so it needs
            // RecyclerView layout params to fill the width.
            1 -> ODDeliveryInfoListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            2 -> LayoutOdItemDetailListItemViewBinding.inflate(inflater, parent, false).root
            else -> LayoutTransactionDetailSummaryViewBinding.inflate(inflater, parent, false).root
        }
        // A bare holder: the binding is not kept, which is why onBindViewHolder calls bind(view)
        // each time.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            InfoRow -> LayoutOdOrderInfoListItemViewBinding.bind(view).apply {
                // A missing transaction date leaves the field blank.
                dateValueTextView.text = order.transactionDate?.toString(EnumDateFormat.formate7, false) ?: ""
                orderIdValueTextView.text = "${order.id}"
                // Order carries no order number apart from its id.
                orderNumberValueTextView.setGoneState(true)
                statusValueTextView.text = order.getOrderStatus()
                statusValueTextView.setTextColor(order.getOrderStatusTypeColor(view.context))
            }
            // The view for this type was created as an ODDeliveryInfoListItemView in
            // onCreateViewHolder, so the cast holds.
            DeliveryRow -> (view as ODDeliveryInfoListItemView).updateView(order)
            SummaryRow -> LayoutTransactionDetailSummaryViewBinding.bind(view).apply {
                subtotalTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.sub_total_text), order.grossAmountString())
                discountTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.discount_text), order.discountAmountString())
                couponsTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.coupons_applied_text), order.couponAmountString())
                taxTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.fees_and_tax_text), order.feesAndTaxAmountString())
                tipTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.tip_text), order.tipAmountString())
                totalTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.total_text), order.netAmountString())
                // Only the total row shows its separator and uses the bold typeface.
                totalTransactionDetailSummaryRowView.hideShowSeparatorView(true)
                totalTransactionDetailSummaryRowView.updateHeadingAndValueFont(MSResources.appBoldTypeface())
                // An order's own detail has no rewards rows.
                earnedTransactionDetailSummaryRowView.setGoneState(true)
                redeemedTransactionDetailSummaryRowView.setGoneState(true)
            }
            is OrderItem -> LayoutOdItemDetailListItemViewBinding.bind(view).apply {
                // Each line reads quantity then description, for example "2 x Muffin"; its add-ons
                // are drawn by odItemAddOnView.
                descTextView.text = "${row.salesQuantity} x ${row.itemDesc}"
                priceTextView.text = row.itemTotalPriceAmountString()
                odItemAddOnView.updateViewOrderItem(row)
            }
        }
    }
}
