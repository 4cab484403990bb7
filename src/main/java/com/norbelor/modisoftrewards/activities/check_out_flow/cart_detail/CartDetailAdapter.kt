/*
 * Shows a shopping cart as a RecyclerView list whose entries are either CartItem objects or the
 * EnumCDCellType.CartSummary marker. getItemViewType picks a view type for each entry, and
 * onCreateViewHolder builds the matching cell view from that type. onBindViewHolder wires each
 * cell's buttons to the callbacks passed to the constructor, then lets the view holder fill the
 * cell from the shared rewardCartModel. Callers change the data through updateListData, which
 * redraws the whole list.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_cart_summary_list_item_view.CDCartSummaryListItemView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view.CDItemDetailListItemView
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.RewardCartModel

class CartDetailAdapter(var rewardCartModel: RewardCartModel?,
                        var listData: List<Any>,
                        private val onItemClick:(CartItem)->Unit,
                        private val onItemQtyChange:(CartItem, Long)->Unit,
						private val onRemoveItemClick:(CartItem)->Unit,
						private val onAddEditNotesClick:(CartItem)->Unit,
						private val onEmptyCartClick:()->Unit,
						private val onViewCouponsClick:()->Unit,
						private val onProceedToCheckOutClick:()->Unit,
						private val onContinueShoppingClick:()->Unit,
						private val onFeesAndTaxesClick:()->Unit
                        ) : RecyclerView.Adapter<CartDetailAdapter.CartDetailViewHolder>() {
    /**
     * Sets the model and the list together, so the row count and the bound content both come from
     * the same update.
     */
    fun updateListData(rewardCartModel: RewardCartModel?, listData: List<Any>) {
        this.rewardCartModel = rewardCartModel
        this.listData = listData
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartDetailViewHolder {
        val cellView =
            when(viewType) {
                // 99 has to stay equal to the value getItemViewType returns for a CartItem, or
                // item rows get the wrong view.
                99 -> CDItemDetailListItemView(parent.context)
                EnumCDCellType.CartSummary.value -> CDCartSummaryListItemView(parent.context)
                else -> View(parent.context)
            }
        // Each cell fills the list's width and takes the height its content needs.
        cellView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CartDetailViewHolder(cellView )
    }

    /**
     * Listeners are set again on every bind. Each item lambda reads listData at the bound position
     * when it is clicked and does nothing if that entry is not a CartItem. Summary callbacks take
     * no argument.
     */
    override fun onBindViewHolder(holder: CartDetailViewHolder, position: Int) {
		(holder.itemView as? CDItemDetailListItemView)
            ?.setOnItemClick {
                (listData[position] as? CartItem)?.let { onItemClick(it) }
            }
		 (holder.itemView as? CDItemDetailListItemView)
            ?.setOnItemQtyChange { qty ->
                (listData[position] as? CartItem)?.let { onItemQtyChange(it, qty) }
            }
		 (holder.itemView as? CDItemDetailListItemView)
            ?.setOnRemoveItemClick {
				(listData[position] as? CartItem)?.let { onRemoveItemClick(it) }
			}
		 (holder.itemView as? CDItemDetailListItemView)
            ?.setOnAddEditNotesClick(onClick = {
				(listData[position] as? CartItem)?.let { onAddEditNotesClick(it) }
			})
		 (holder.itemView as? CDCartSummaryListItemView)
            ?.setOnEmptyCartClick(onClick = {
				onEmptyCartClick()
			})
		 (holder.itemView as? CDCartSummaryListItemView)
            ?.setOnViewCouponsClick(onClick = {
				onViewCouponsClick()
			})
		 (holder.itemView as? CDCartSummaryListItemView)
            ?.setOnProceedToCheckOutClick(onClick = {
				onProceedToCheckOutClick()
			})
		 (holder.itemView as? CDCartSummaryListItemView)
            ?.setOnContinueShoppingClick(onClick = {
				onContinueShoppingClick()
			})
		 (holder.itemView as? CDCartSummaryListItemView)
            ?.setOnFeesAndTaxesClick(onClick = {
				onFeesAndTaxesClick()
			})
		
        // Filling the view comes after the listener wiring, so a recycled cell gets both its
        // handlers and its content on each bind.
        holder.bindItems(rewardCartModel, listData[position])
    }

    override fun getItemCount(): Int {
        // With a null model the list shows no rows, even when listData has entries.
        if( rewardCartModel == null) return 0
        return listData.size
    }
    override fun getItemViewType(position: Int): Int {
        // A CartItem gives 99, and an entry equal to CartSummary gives that enum's value. Anything
        // else gives 100.
        val tmp = listData[position]
        if( tmp is CartItem) {
            return 99
        } else if( tmp == EnumCDCellType.CartSummary) {
            return EnumCDCellType.CartSummary.value
        }
        return 100
    }

    // Binds the cart summary or a single cart item to the cell view
    class CartDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A summary cell reads the whole cart model, and an item cell shows the entry only when it
         * is a CartItem. A plain View is left as it is.
         */
        fun bindItems(rewardCartModel: RewardCartModel?, item: Any) {
            (itemView as? CDCartSummaryListItemView)
				?.updateView(
					rewardCartModel
				)
            (itemView as? CDItemDetailListItemView)
				?.let { view ->
					(item as? CartItem)?.let { view.updateView(it) }
				}
		}
    }
}
