/*
 * Feeds a list of stores into a recycler view, creating a StoreListItemViewThird for each row and
 * refreshing it with the store and its position. Tapping a row calls the supplied callback with
 * the store at that row. updateStores swaps the whole list and redraws every row.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListItemViewThird
import com.norbelor.modisoftrewards.model.Store

class HomeSearchedStoresListItemViewAdapter(
    var stores: List<Store>,
    private val onStoreSelected: ((Store) -> Unit)
) : RecyclerView.Adapter<HomeSearchedStoresListItemViewAdapter.HomeSearchedStoresListItemViewHolder>() {

    class HomeSearchedStoresListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(data: Store, position: Int) {
            (itemView as? StoreListItemViewThird)?.refreshView(data, position)
        }
    }

    fun updateStores(stores: List<Store>) {
        this.stores = stores
        // The list reference is simply replaced with no diffing, so a full refresh is the only
        // notification that fits.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSearchedStoresListItemViewHolder {
        val view = StoreListItemViewThird(parent.context)
        return HomeSearchedStoresListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeSearchedStoresListItemViewHolder, position: Int) {

        (holder.itemView as? StoreListItemViewThird)?.setOnClickListener {
            onStoreSelected(stores[position])
        }
        holder.bindItems(stores[position], position)
    }

    override fun getItemCount() = stores.size

}
