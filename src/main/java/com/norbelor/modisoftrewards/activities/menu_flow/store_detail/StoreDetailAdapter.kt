/*
 * Builds the store menu as a vertical list of sub-category rows, each holding its own horizontal
 * list of item cards through the inner ItemsAdapter. The outer adapter keeps the current
 * StoreCategoriesResponse, and every bind gives a new ItemsAdapter that sub-category's items and
 * the response's cart quantity map. A response or cart change therefore reaches the cards only
 * through a full redraw. Taps go to the owner's callbacks with the item or sub-category attached;
 * the adapter itself never changes cart data.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_list_item_view.ItemListItemView
import com.norbelor.modisoftrewards.databinding.LayoutStoreDetailListItemViewBinding
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.StoreCategoriesResponse
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The store's menu: one row per sub-category of the loaded pages, its name with a view-all link
 * and a horizontal row of its items, each item sized from the list's width (2.3 to a phone's
 * width, 4.3 otherwise) and showing its cart quantity.
 */
class StoreDetailAdapter(
    var storeCategoriesResponse: StoreCategoriesResponse?,
    private val width: Int,
    private val onSubCategoryClick: (subCategory: SubCategory) -> Unit,
    private val onItemClick: (item: Item) -> Unit,
    private val onItemQtyChange: (item: Item, qty: Long) -> Unit,
    private val onPromotionClick: (item: Item) -> Unit,
    private val onLoyaltyClick: (item: Item) -> Unit
) : RecyclerView.Adapter<StoreDetailAdapter.StoreDetailViewHolder>() {

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    fun updateStoreCategoriesResponse(storeCategoriesResponse: StoreCategoriesResponse?) {
        this.storeCategoriesResponse = storeCategoriesResponse
        reloadList()
    }

    /**
     * notifyDataSetChanged rebinds every row, and each rebind builds a new ItemsAdapter, so
     * changed cart quantities show only after this call.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreDetailViewHolder {
        val binding = LayoutStoreDetailListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each row gets its horizontal layout manager once, when it is created; a bind only swaps
        // the adapter, so recycled rows keep theirs.
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return StoreDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreDetailViewHolder, position: Int) {
        val response = storeCategoriesResponse ?: return
        val subCategory = response.subCategories[position]
        holder.binding.titleTextView.text = subCategory.name
        holder.binding.viewAllTextView.setOnClickListener { onSubCategoryClick(subCategory) }
        // The new inner adapter holds this sub-category's items and the cart map as they are at
        // bind time.
        holder.binding.itemsRecyclerView.adapter = ItemsAdapter(subCategory.items, response.cartItemQtyInfo)
    }

    override fun getItemCount(): Int = storeCategoriesResponse?.subCategories?.size ?: 0

    class StoreDetailViewHolder(val binding: LayoutStoreDetailListItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ItemsAdapter(
        private val items: List<Item>,
        private val cartItemQtyInfo: Map<Long, Long>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemListItemView(parent.context)
            // Card width is the constructor's width divided by 2.3 on a phone and 4.3 otherwise,
            // truncated; for example, 1080 on a phone gives 469.56, so 469 px. At that width two
            // cards fit fully and part of a third shows.
            view.layoutParams = RecyclerView.LayoutParams((width / if (MSResources.isPhone()) 2.3 else 4.3).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // The holder is empty because all row state lives in the ItemListItemView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as? ItemListItemView)?.apply {
                // The callbacks are set again on every bind, so a recycled card reports the item
                // it now shows.
                setOnItemClick { onItemClick(item) }
                setOnItemQtyChange { onItemQtyChange(item, it) }
                setOnPromotionClick { onPromotionClick(item) }
                setOnLoyaltyClick { onLoyaltyClick(item) }
                // An item with no entry in the cart map shows quantity 0.
                loadData(item, cartItemQtyInfo[item.itemKey] ?: 0L)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
