/*
 * Feeds StoreListItemViewThird cells to a RecyclerView from a list of stores and one cell width.
 * updateStores replaces both together and then redraws the whole list. Each bind refreshes its
 * cell with that store and its position, and points the cell's click at onStoreSelected.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListItemViewThird
import com.norbelor.modisoftrewards.model.Store

class HomeRecentStoresListItemViewAdapter(
    var stores: List<Store>,
    var width: Int,
    val onStoreSelected: (store: Store) -> Unit
) : RecyclerView.Adapter<HomeRecentStoresListItemViewAdapter.HomeRecentStoresListItemViewHolder>() {

    fun updateStores(stores: List<Store>, width: Int) {
        this.width = width
        this.stores = stores
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    class HomeRecentStoresListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Cells that are not StoreListItemViewThird are left as they are.
         */
        fun bindItems(store: Store, position: Int) {
            (itemView as? StoreListItemViewThird)?.refreshView(store, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HomeRecentStoresListItemViewHolder {
        val view = StoreListItemViewThird(parent.context)
        // Each cell's width comes from the adapter's width at the moment the cell is created.
        view.layoutParams =
            ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return HomeRecentStoresListItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: HomeRecentStoresListItemViewHolder,
        position: Int
    ) {
        (holder.itemView as? StoreListItemViewThird)?.setOnStoreClick {
            onStoreSelected.invoke(stores[position])
        }
        holder.bindItems(stores[position], position)
    }

    override fun getItemCount(): Int {
        return stores.size
    }


}
