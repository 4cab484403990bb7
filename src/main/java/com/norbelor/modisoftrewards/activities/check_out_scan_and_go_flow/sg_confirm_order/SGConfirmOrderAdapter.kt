/*
 * Shows a scan-and-go order confirmation as a RecyclerView list whose entries are cart items or
 * the cart-summary marker. getItemViewType maps each entry to a row kind, onCreateViewHolder
 * builds the matching view, and onBindViewHolder wires the row's buttons to the constructor
 * callbacks before the view holder fills the row. Callers swap data through updateListData; while
 * the cart model is null the list shows no rows.
 */
package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view.CDItemDetailListItemView
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.sg_cart_summary_list_item_view.SGCartSummaryListItemView
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.RewardCartModel

class SGConfirmOrderAdapter (
    var viewModel: SGConfirmOrderViewModel
    , var rewardCartModel: RewardCartModel?
    , var listData : List<Any>
    , private val onItemClick : (CartItem) -> Unit
    , private val onItemQtyChange : (CartItem, qty: Long) -> Unit
    , private val onRemoveItemClick : (CartItem) -> Unit
    , private val onAddEditNotesClick : (CartItem) -> Unit
    , private val onEmptyCartClick : () -> Unit
    , private val onViewCouponsClick : () -> Unit
    , private val onChangePaymentMethodClick : () -> Unit
    , private val onFeesAndTaxesClick : () -> Unit
    , private val onGooglePayBuyClick : () -> Unit
    , private val onPayClick : () -> Unit
) : RecyclerView.Adapter<SGConfirmOrderAdapter.SGConfirmOrderViewHolder>() {

    /**
     * Sets both fields before redrawing, so the rebind already sees the new cart model and list; a
     * null cart model empties the list whatever _listData holds.
     */
    fun updateListData(_rewardCartModel: RewardCartModel?, _listData : List<Any>) {
        rewardCartModel = _rewardCartModel
        listData = _listData
        reloadList()
    }

    fun reloadList() {
        // Rebinds every row without diffing, so every row's listeners and content are set again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SGConfirmOrderViewHolder {
        // 99 and 100 come from getItemViewType; any type other than 99 or the summary's value gets
        // a blank View that bindItems leaves untouched.
        val view = if (viewType == 99) CDItemDetailListItemView(parent.context) else if (viewType == EnumSGCellType.CartSummary.value)  SGCartSummaryListItemView(parent.context) else View(parent.context)
        // Built in code, so the row fills the list's width as the cart's rows do.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SGConfirmOrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: SGConfirmOrderViewHolder, position: Int) {

        (holder.itemView as? CDItemDetailListItemView)?.apply {
            // Each listener reads listData[position] when tapped, not when bound; a non-CartItem
            // entry at that index makes the tap do nothing.
            setOnItemClick {
                (listData[position] as? CartItem)?.let {
                    onItemClick(it)
                }
            }
            setOnItemQtyChange() { qty ->
                (listData[position] as? CartItem)?.let {
                    onItemQtyChange(it, qty)
                }
            }
            setOnRemoveItemClick {
                (listData[position] as? CartItem)?.let {
                    onRemoveItemClick(it)
                }
            }
            setOnAddEditNotesClick {
                (listData[position] as? CartItem)?.let {
                    onAddEditNotesClick(it)
                }
            }
        }

        (holder.itemView as? SGCartSummaryListItemView)?.apply {
            // Summary buttons carry no row data and only forward to the screen's callbacks.
            setOnEmptyCartClick {
                onEmptyCartClick()
            }
            setOnViewCouponsClick {
                onViewCouponsClick()
            }
            setOnChangePaymentMethodClick {
                onChangePaymentMethodClick()
            }
            setOnFeesAndTaxesClick {
                onFeesAndTaxesClick()
            }
            setOnGooglePayBuyClick {
                onGooglePayBuyClick()
            }
            setOnPayClick {
                onPayClick()
            }
        }

        holder.bindItems(viewModel, rewardCartModel, listData[position])
    }

    override fun getItemCount(): Int {
        // Example: three entries with a null cart model give 0 rows; once a model is set they give
        // 3.
        return if (rewardCartModel == null) 0 else listData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The CartItem check comes first; the summary is matched by equality with the enum
        // constant.
        return if (listData[position] is CartItem) {
            99
        } else if (listData[position] == EnumSGCellType.CartSummary) {
            EnumSGCellType.CartSummary.value
        } else {
            100
        }
    }

    class SGConfirmOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(viewModel: SGConfirmOrderViewModel, rewardCartModel: RewardCartModel?, item: Any) {

            // cart summary
            (itemView as? SGCartSummaryListItemView)?.updateView(viewModel, rewardCartModel)

            // item detail
            (itemView as? CDItemDetailListItemView)?.run {
                (item as? CartItem)?.let {
                    // Only an item row whose entry is a CartItem is updated here; the summary row
                    // ignores item and reads the view model and cart model instead.
                    updateView(it)
                }
            }
        }
    }
}
