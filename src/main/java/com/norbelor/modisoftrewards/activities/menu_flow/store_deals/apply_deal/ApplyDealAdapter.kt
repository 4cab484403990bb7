/*
 * Drives a sticky-header list for applying a deal. The models list mixes header rows, item rows
 * and spacer rows, and selectionDetail holds what the user has picked in each group, keyed by the
 * row's index. Row taps and quantity changes go through didClickRow and changeQtyClick. Both first
 * check that the item can be added and that no store-closed message is set. They then either edit
 * the group's selection directly or pass an item with modifiers to onModifierTypeItemSelect. The
 * caller sends the chosen modifiers back through updatedModifierData.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jay.widget.StickyHeaders
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.LayoutApplyDealListItemContentViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutApplyDealListItemHeaderViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutGroupedListItemSpaceViewBinding
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.screenBgColorSecond
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.ApplyDealItem
import com.norbelor.modisoftrewards.model.ModifierAddModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The selectionDetail map and its entries are shared with the caller by reference, so edits made
 * here are seen by whoever passed them in.
 */
class ApplyDealAdapter (
    var models: MutableList<Any>,
    var viewModel :  ApplyDealViewModel?,
    var isViewOnlyDeal :  Boolean,
    var selectionDetail : MutableMap<Int, ApplyDealSelectionDetail>,
    val onModifierTypeItemSelect : (itemKey : Long, newItemQty: Long, modifierAddList: List<ModifierAddModel>?, currentIndex :  Int) -> Unit,
    val expandCollapseClick : (headerModel :  ApplyDealHeaderModel) -> Unit,
    ) : RecyclerView.Adapter<ApplyDealAdapter.ApplyDealViewHolder>(), StickyHeaders {

    /**
     * The list is copied, so later edits to the caller's list do not show until updateData is
     * called again.
     */
    fun updateData(models: List<Any>) {
        this.models = models.toMutableList()
        reloadList()
    }

    /**
     * If the row is not an ApplyDealItemModel, or its group has no entry in selectionDetail, the
     * method returns without changing anything or reloading.
     */
    fun updatedModifierData(position :  Int, itemKey : Long, newQty :  Long, modifiers: MutableList<ModifierAddModel>) {
        val model = models[position] as? ApplyDealItemModel ?: return
        val modelObj = selectionDetail[model.index] ?: return
        modelObj.addItemWithItemKey(itemKey, newQty, modifiers)
        reloadList()
    }
    /**
     * notifyDataSetChanged rebinds every visible row. This keeps header counts, prices and
     * highlighting in step with selectionDetail without tracking which rows changed.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }


    /**
     * Backs isStickyHeader, so only header rows pin to the top while scrolling.
     */
    private fun isHeaderItemAtPosition(position : Int) : Boolean {
        val model  =   models.itemAtIndex(position)
        return model is ApplyDealHeaderModel
    }
    /*************** RecyclerView Override Methods */
    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * View types are 1 for headers, 2 for items and 3 for anything else. onCreateViewHolder relies
     * on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val model  =   models.itemAtIndex(position)
        return if (model is ApplyDealHeaderModel) 1
        else if (model is ApplyDealItemModel) 2
        else 3
    }
    override fun isStickyHeader(position: Int): Boolean {
        return isHeaderItemAtPosition(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyDealViewHolder {
        // Inflate the layout, initialize the View Holder
        val binding : ViewBinding = when (viewType) {
            1 -> LayoutApplyDealListItemHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            2 -> LayoutApplyDealListItemContentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> LayoutGroupedListItemSpaceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ApplyDealViewHolder(binding)
    }


    /**
     * The click lambdas capture the position given to this bind call and look the model up again
     * when they fire.
     */
    override fun onBindViewHolder(holder: ApplyDealViewHolder, position: Int) {
        if (holder.binding is LayoutApplyDealListItemHeaderViewBinding) {
            (models[position] as? ApplyDealHeaderModel)?.let { model ->
                holder.binding.expandCollapseImageView.setOnClickListener{
                    expandCollapseClick(model)
                }
            }
        }
        if (holder.binding is LayoutApplyDealListItemContentViewBinding) {
            holder.itemView.setOnClickListener {
                didClickRow(position, holder.itemView.context)
            }
            holder.binding.changeQtyView.setOnChangeQty {
                changeQtyClick(position, it, holder.itemView.context)
            }
        }
        // Bind the data from "models" to the current view holder
        holder.bindItems(models[position], selectionDetail, isViewOnlyDeal)
    }
    /***************  End RecyclerView Override Methods */

    private fun didClickRow(position: Int, context: Context) {
        // Tapping a row only has an effect on items that carry modifiers. For plain items the
        // quantity control is the way to change the selection.
        val model =       models[position] as? ApplyDealItemModel ?: return
        val selectionDetObj     = selectionDetail[model.index] ?: return
        // Items that cannot be added for this deal ignore taps.
        if (!model.item.canAddItemInCartForDeal(isViewOnlyDeal)) return

        // If the view model holds a store-closed message, it is shown in a one-button alert and
        // nothing is changed.
        viewModel?.storeCloseMsg?.let { storeCloseMsg ->
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = storeCloseMsg,
                buttonTitle = null
            ) {
            }
            return
        }

        val itemKey = model.item.itemKey
        if (!model.item.isItemHasModifiers) {
            return
        }
        // If the item already has a quantity above 0, its current quantity and modifiers are
        // reopened for editing. Otherwise the tap acts as choosing quantity 1. For a modifier
        // item, changeQtyClick then passes this to onModifierTypeItemSelect with null modifiers.
        val itemObj = selectionDetObj.getItemWithItemKey(itemKey)
        // Check: item already added in cart
        if (itemObj != null && itemObj.quantity > 0) {
            onModifierTypeItemSelect(itemKey, itemObj.quantity, itemObj.modifiers, position)
        } else {
            changeQtyClick(position, 1,  context)
        }
    }

    /**
     * Applies the same add-permission and store-closed checks as didClickRow before touching the
     * selection.
     */
    private fun changeQtyClick(position: Int, newQty :  Long, context: Context) {
        val model =       models[position] as? ApplyDealItemModel ?: return
        val selectionDetailObj     = selectionDetail[model.index] ?: return

        if (!model.item.canAddItemInCartForDeal(isViewOnlyDeal)) return

        viewModel?.storeCloseMsg?.let { storeCloseMsg ->
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = storeCloseMsg,
                buttonTitle = null
            ) {
            }
            return
        }

        val itemKey = model.item.itemKey
        // A quantity of 0 removes the item. An item already in the selection has its quantity
        // updated. A new item without modifiers is added with an empty modifier list.
        if (newQty == 0.toLong()) {
            // remove item when qty is 0
            selectionDetailObj.removeItemWithItemKey(itemKey)
        } else if(selectionDetailObj.getItemWithItemKey(itemKey) != null) {
            // update item qty
            selectionDetailObj.updateItemQtyWithItemKey(itemKey, newQty)
        } else {
            if (model.item.isItemHasModifiers) {
                // A new item with modifiers is not added here. The selection stays unchanged until
                // the caller returns the modifiers through updatedModifierData.
                onModifierTypeItemSelect(itemKey, newQty, null, position)
            } else {
                selectionDetailObj.addItemWithItemKey(itemKey, newQty, mutableListOf())
            }
        }
        // This also runs in the deferred case above, even though the selection has not changed
        // yet.
        reloadList()
    }

    /**
     * One holder type serves all three row kinds. bindItems checks which binding it holds before
     * touching any views.
     */
    class ApplyDealViewHolder(val binding : ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(model : Any, selectionDetail: MutableMap<Int, ApplyDealSelectionDetail>, isViewOnlyDeal: Boolean) {
            if (binding is LayoutApplyDealListItemHeaderViewBinding) {
                if (model is ApplyDealHeaderModel) {
                    // If a group has no selection entry, its header shows a minimum of 0 and is
                    // treated as expanded.
                    val minQtyRequired = selectionDetail[model.index]?.minQtyRequired ?: 0L
                    val isExpand = selectionDetail[model.index]?.isExpand ?: true
                    binding.headingTextView.text  =        model.name
                    binding.descTextView.text       =       String.format(
                        MSResources.string(if(isViewOnlyDeal) R.string.buy_value_or_more_text else R.string.select_value_or_more_text),
                        minQtyRequired.toString()
                    )
                    // The down arrow marks an expanded group and the right arrow a collapsed one.
                    binding.expandCollapseImageView.setImageResource(MSResources.resourceAttribute(itemView.context, if (isExpand) R.attr.arrow_down_theme else R.attr.arrow_right_third_theme))
                }
            }

            if (binding is LayoutApplyDealListItemContentViewBinding) {
                var itemObj : ApplyDealItem? = null
                if (model is ApplyDealItemModel) {
                    itemObj = selectionDetail[model.index]?.getItemWithItemKey(model.item.itemKey)
                }

                if (model is ApplyDealItemModel) {
                    binding.itemCustomImageView.loadImageFromServer(model.item.imageUrlIfValid)
                    binding.itemNameTextView.text       =       model.item.itemDescription
                    if (itemObj != null && itemObj.quantity > 0) {
                        // item added in cart
                        binding.itemNameTextView.setTextAppearance(MSResources.appBoldFontStyle())
                        itemView.setBackgroundColor(MSResources.colorAttribute(itemView.context, R.attr.view_background_fourth_color))
                        // The item price is multiplied by the item quantity, and each modifier's
                        // quantity times its price is added once. For example, 2 items at 3.50
                        // with one modifier of quantity 2 at 0.50 gives 7.00 + 1.00 = 8.00.
                        val itemPrice = itemObj.quantity.times(model.item.price).plus(itemObj.modifiers.sumOf { it.quantity*it.price })
                        binding.itemNameTextView.text       =       model.item.itemDescription + ": " + itemPrice.toAmountString(true)
                        binding.changeQtyView.setCurrentQty(itemObj.quantity)
                    } else {
                        // Rows not in the selection use the regular font, the default background
                        // and the item's list price, and their quantity control is reset to 0.
                        binding.itemNameTextView.setTextAppearance(MSResources.appRegularFontStyle())
                        itemView.setBackgroundColor(itemView.context.screenBgColorSecond())
                        binding.itemNameTextView.text = model.item.itemDescription + ": " + model.item.priceAmountString()
                        binding.changeQtyView.setCurrentQty(0L)
                    }
                    // The arrow shows only for items that can be added and have modifiers. For
                    // items that cannot be added, the quantity control below is removed entirely.
                    if (model.item.canAddItemInCartForDeal(isViewOnlyDeal)) {
                        binding.arrowImageView.setInvisibleState(!model.item.isItemHasModifiers)
                    } else {
                        binding.arrowImageView.setInvisibleState(true)
                    }
                    binding.changeQtyView.setGoneState(!model.item.canAddItemInCartForDeal(isViewOnlyDeal))

                }
            }
        }
    }
}
