/*
 * Feeds ItemListItemView rows from an ItemsSearchResponse: getItemCount and onBindViewHolder both
 * read the current response, and updateResponse swaps it and redraws every row. Each bind wires
 * the row's four callbacks to the adapter's lambdas with that position's item, so a tap reports
 * the item the row shows now.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.search_items

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_list_item_view.ItemListItemView
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemsSearchResponse

/**
 * The found items, one cell each, with each cell's cart quantity looked up by item key.
 */
class SearchItemsAdapter(
    var itemsSearchResponse: ItemsSearchResponse?,
    private val onItemClick: (item: Item) -> Unit,
    private val onQtyChange: (item: Item, qty: Long) -> Unit,
    private val onPromoTypeClick: (item: Item) -> Unit,
    private val onLoyaltyTypeClick: (item: Item) -> Unit
) : RecyclerView.Adapter<SearchItemsAdapter.SearchItemsViewHolder>() {

    /**
     * Replaces the whole response and redraws every cell.
     */
    fun updateResponse(itemsSearchResponse: ItemsSearchResponse?) {
        this.itemsSearchResponse = itemsSearchResponse
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemsViewHolder {
        return SearchItemsViewHolder(ItemListItemView(parent.context))
    }

    override fun onBindViewHolder(holder: SearchItemsViewHolder, position: Int) {
        // getItemCount returns 0 for a null response, so no row should be bound then.
        val response = itemsSearchResponse ?: return
        val item = response.items[position]
        (holder.itemView as? ItemListItemView)?.apply {
            setOnItemClick { onItemClick(item) }
            // Callbacks are set again on every bind because rows are recycled; the old lambdas
            // would otherwise report the previous item.
            setOnItemQtyChange { onQtyChange(item, it) }
            setOnPromotionClick { onPromoTypeClick(item) }
            setOnLoyaltyClick { onLoyaltyTypeClick(item) }
            // An item whose key is missing from cartItemQtyInfo shows quantity 0; key 42 mapped to
            // 3 shows 3.
            loadData(item, response.cartItemQtyInfo[item.itemKey] ?: 0L)
        }
    }

    override fun getItemCount(): Int = itemsSearchResponse?.items?.size ?: 0

    class SearchItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
