/*
 * Feeds Store items into a RecyclerView, where each row is a StoreListItemViewThird that renders
 * the store and reports taps through the onStoreSelected callback. Callers page data in through
 * addStores, which either swaps or extends the list and then redraws every row.
 */
package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.model.Store

class StoreListAdapter (
    public var stores: List<Store>,
    private val onStoreSelected: ((Store) -> Unit)
) : RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder>() {
    
    class StoreListViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(data: Store, position: Int) {
            (itemView as? StoreListItemViewThird)?.refreshView(data, position)
        }
    }
    // Page 0 or 1 replaces the list, later pages are appended
    public fun addStores(stores: List<Store>, pageNo: Long) {
        // Copying into a fresh mutable list is what lets the append branch cast stores to
        // MutableList on later pages.
        if (pageNo == 0L || pageNo == 1L){
            this.stores = stores.toMutableList()
        }
        else (this.stores as MutableList<Store>).addAll(stores)
        reloadData()
    }
    
    public fun reloadData() {
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreListViewHolder {
        return StoreListViewHolder(StoreListItemViewThird(parent.context))
    }
    
    override fun onBindViewHolder(holder: StoreListViewHolder, position: Int) {
        (holder.itemView as? StoreListItemViewThird)?.setOnClickListener { onStoreSelected(stores[position]) }
        holder.bindItems(stores[position], position)
    }
    
    override fun getItemCount(): Int = stores.count()
}
