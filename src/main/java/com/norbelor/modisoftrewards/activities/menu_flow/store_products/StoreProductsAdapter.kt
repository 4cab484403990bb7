/*
 * Fills a RecyclerView with one ItemListItemView row per item in a nullable
 * subcategories-and-items response. Each row is given its item and that item's cart quantity,
 * looked up by item key. Row taps, quantity changes, promotion taps and loyalty taps go to the
 * constructor callbacks together with the item at that position. Replacing the response through
 * updateResponse redraws the whole list.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_products

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_list_item_view.ItemListItemView
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsResponse

class StoreProductsAdapter(
    var subCategoriesAndItemsResponse: SubCategoriesAndItemsResponse?,
    private val onItemClick: (item: Item) -> Unit,
    private val onItemQtyChange: (item: Item, qty: Long) -> Unit,
    private val onPromotionClick: (item: Item) -> Unit,
    private val onLoyaltyClick: (item: Item) -> Unit
) :
    RecyclerView.Adapter<StoreProductsAdapter.StoreProductsViewHolder>() {

    fun updateResponse(subCategoriesAndItemsResponse: SubCategoriesAndItemsResponse?) {
        this.subCategoriesAndItemsResponse = subCategoriesAndItemsResponse
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreProductsViewHolder {
        val view = ItemListItemView(parent.context)
        return StoreProductsViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreProductsViewHolder, position: Int) {
        // With no response nothing is bound, which agrees with getItemCount returning 0. The
        // listeners capture this response and position, so they act on that snapshot until the row
        // is bound again.
        val response = subCategoriesAndItemsResponse ?: return
        (holder.itemView as? ItemListItemView)?.setOnItemClick { onItemClick(response.items[position]) }
        (holder.itemView as? ItemListItemView)?.setOnItemQtyChange { onItemQtyChange(response.items[position], it) }
        (holder.itemView as? ItemListItemView)?.setOnPromotionClick { onPromotionClick(response.items[position]) }
        (holder.itemView as? ItemListItemView)?.setOnLoyaltyClick { onLoyaltyClick(response.items[position]) }
        // An item missing from cartItemQtyInfo shows quantity 0. For example, the map {12: 3}
        // gives 3 for item key 12 and 0 for key 7.
        holder.bindItems(response.items[position], response.cartItemQtyInfo)
    }

    override fun getItemCount(): Int {
        // A null response gives 0 rows.
        return subCategoriesAndItemsResponse?.items?.size ?: 0
    }

    class StoreProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: Item, cartItemQtyInfo: Map<Long, Long>) {
            (itemView as? ItemListItemView)?.loadData(item, cartItemQtyInfo[item.itemKey] ?: 0L)
        }
    }
}
