/*
 * Shows the sections of one item's detail screen as a RecyclerView list. listData sets the order
 * of section kinds. getItemViewType turns each kind into its int value, onCreateViewHolder builds
 * the matching custom view, and onBindViewHolder fills it from item and the cart quantity, then
 * routes the view's callbacks to the constructor lambdas with the current item. Assigning item or
 * cartItem directly does not redraw, so callers must then call reloadList; updateListData reloads
 * by itself.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_detail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_deals_and_loyalties_list_item_view.IDItemDealAndLoyaltiesListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_desc_list_item_view.IDItemDescListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_info_and_image_list_item_view.IDItemInfoAndImageListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_nutrition_list_item_view.IDItemNutritionListItemView
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Item

class ItemDetailAdapter(
    var item: Item?,
    var cartItem: CartItem?,
    var listData: List<EnumIDCellType>,
    private val onItemQtyChange: (Item, Long) -> Unit,
    private val onApplyDealClick: (Item, Deal) -> Unit,
    private val onLoyaltyPointsClick: (Item) -> Unit,
    private val onDealAgeVerificationClick: (Deal) -> Unit
) : RecyclerView.Adapter<ItemDetailAdapter.ItemDetailViewHolder>() {

    /**
     * notifyDataSetChanged rebinds every row, so a new item or cartItem shows up only after this
     * call.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }

    /**
     * This is read again on each bind, so a replaced cartItem takes effect on the next reload, and
     * a null cart item counts as quantity 0.
     */
    private val currentQty: Long
        get() = cartItem?.quantity ?: 0L

    fun updateListData(listData: List<EnumIDCellType>) {
        this.listData = listData
        reloadList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDetailViewHolder {
        val view: View = when (viewType) {
            EnumIDCellType.ItemInfoAndImage.value -> IDItemInfoAndImageListItemView(parent.context)
            EnumIDCellType.ItemDetailDesc.value -> IDItemDescListItemView(parent.context)
            // Both description kinds share one view class; bindItems passes the kind along so that
            // one view class can render either section.
            EnumIDCellType.ItemIngredientsDesc.value -> IDItemDescListItemView(parent.context)
            EnumIDCellType.ItemNutritions.value -> IDItemNutritionListItemView(parent.context)
            EnumIDCellType.ItemDealsAndLoyalties.value -> IDItemDealAndLoyaltiesListItemView(parent.context)
            else -> View(parent.context)
        }

        // The views are built in code rather than inflated, so they get full width and content
        // height here.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return ItemDetailViewHolder(view)
    }

    /**
     * The listeners are set again on every bind, so a recycled view's callbacks always use the
     * current item and never the one from an earlier bind.
     */
    override fun onBindViewHolder(holder: ItemDetailViewHolder, position: Int) {
        item?.let { item ->
            holder.bindItems(item, listData[position], currentQty)

            (holder.itemView as? IDItemInfoAndImageListItemView)?.setOnItemQtyChange { qty ->
                onItemQtyChange(item, qty)
            }

            (holder.itemView as? IDItemDealAndLoyaltiesListItemView)?.setOnApplyDealClick { deal ->
                onApplyDealClick(item, deal)
            }

            (holder.itemView as? IDItemDealAndLoyaltiesListItemView)?.setOnDealAgeVerificationClick { deal ->
                onDealAgeVerificationClick(deal)
            }

            (holder.itemView as? IDItemDealAndLoyaltiesListItemView)?.setOnLoyaltyPointsClick {
                onLoyaltyPointsClick(item)
            }
        }
    }

    /**
     * A null item gives zero rows even when listData is not empty, so onBindViewHolder never runs
     * without an item.
     */
    override fun getItemCount() = if (item == null) 0 else listData.size

    /**
     * The when covers every enum kind, so adding a kind fails to compile until a branch is added
     * here, while onCreateViewHolder falls back to a plain View.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listData[position]) {
            EnumIDCellType.ItemInfoAndImage -> EnumIDCellType.ItemInfoAndImage.value
            EnumIDCellType.ItemDetailDesc -> EnumIDCellType.ItemDetailDesc.value
            EnumIDCellType.ItemIngredientsDesc -> EnumIDCellType.ItemIngredientsDesc.value
            EnumIDCellType.ItemNutritions -> EnumIDCellType.ItemNutritions.value
            EnumIDCellType.ItemDealsAndLoyalties -> EnumIDCellType.ItemDealsAndLoyalties.value
        }
    }

    class ItemDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only the cast that matches the view's class goes on to call updateView; the others yield
         * null, so a plain fallback View is left untouched.
         */
        fun bindItems(item: Item, enumIDCellType: EnumIDCellType, currentQty: Long) {

            (itemView as? IDItemInfoAndImageListItemView)?.updateView(item, currentQty)
            (itemView as? IDItemDescListItemView)?.updateView(item, enumIDCellType)
            (itemView as? IDItemNutritionListItemView)?.updateView(item)
            (itemView as? IDItemDealAndLoyaltiesListItemView)?.updateView(item)

        }

    }


}
