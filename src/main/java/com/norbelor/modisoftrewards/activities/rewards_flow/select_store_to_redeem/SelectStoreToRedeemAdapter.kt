package com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutSelectStoreToRedeemListItemViewBinding
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * One row a store: its name, address and the customer's rewards balance there. A tap hands the
 * store to onStoreSelected, eligible or not.
 */
class SelectStoreToRedeemAdapter(
    private var stores: List<Store>,
    private val onStoreSelected: (Store) -> Unit
) : RecyclerView.Adapter<SelectStoreToRedeemAdapter.SelectStoreToRedeemViewHolder>() {

    class SelectStoreToRedeemViewHolder(val binding: LayoutSelectStoreToRedeemListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItems(store: Store) {
            binding.storeNameTextView.text = store.storeName
            binding.storeAddressTextView.text = store.formattedAddress(false)
            binding.balanceTextView.text = MSResources.string(R.string.rewards_balance_text).format(store.rewardsBalanceAmountString())
        }
    }

    fun updateStores(stores: List<Store>) {
        this.stores = stores
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectStoreToRedeemViewHolder {
        return SelectStoreToRedeemViewHolder(LayoutSelectStoreToRedeemListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SelectStoreToRedeemViewHolder, position: Int) {
        holder.itemView.setOnClickListener { onStoreSelected(stores[position]) }
        holder.bindItems(stores[position])
    }

    override fun getItemCount(): Int = stores.size
}
