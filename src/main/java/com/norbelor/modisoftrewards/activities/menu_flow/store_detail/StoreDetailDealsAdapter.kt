/*
 * Shows a single list row whose deals view holds the store's promo or combo deals.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands the two deal callbacks to that
 * deals view before loading deals from whatever store is currently assigned. The whole deals list
 * lives inside that one row rather than in separate adapter items.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutStoreDetailDealsListItemViewBinding
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Store

class StoreDetailDealsAdapter(
    var store: Store,
    private val onApplyDealClick: (Deal) -> Unit,
    private val onDealAgeVerificationClick: (Deal) -> Unit
) : RecyclerView.Adapter<StoreDetailDealsAdapter.StoreDetailDealsViewHolder>() {

    class StoreDetailDealsViewHolder(
        val binding: LayoutStoreDetailDealsListItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the deals from the store passed in, which is the adapter's current store, so after
         * changing store the row shows the new deals only once it is bound again.
         */
        fun bindItems(store: Store) {
            binding.itemDealsView.loadDeals(store.promoOrComboDeals)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreDetailDealsViewHolder {
        val binding = LayoutStoreDetailDealsListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoreDetailDealsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreDetailDealsViewHolder, position: Int) {
        // The callbacks are set on each bind, ahead of bindItems, so the deals view has them
        // before its deals are loaded.
        holder.binding.itemDealsView.setOnApplyDealClick(onApplyDealClick)
        holder.binding.itemDealsView.setOnDealAgeVerificationClick(onDealAgeVerificationClick)
        holder.bindItems(store)
    }

    /**
     * Always one row, so position is never read in onBindViewHolder.
     */
    override fun getItemCount(): Int = 1
}
