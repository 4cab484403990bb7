/*
 * Lists deals in a recycler view with one bordered card per deal, showing its image, description,
 * expiry and an age banner. Whether a deal's content may be shown decides both what the card
 * displays and what its button does. The button either applies the deal or asks for age
 * verification.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutItemDealsListItemViewBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ItemDealsPageAdapter(
    var deals: List<Deal>,
    private val onApplyDealClick: ((Deal) -> Unit),
    private val onVerifyAgeClick: ((Deal) -> Unit)
) : RecyclerView.Adapter<ItemDealsPageAdapter.ItemDealsPageViewHolder>() {

    class ItemDealsPageViewHolder(val binding: LayoutItemDealsListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(deal: Deal) {
            binding.itemCustomImageView.loadImageFromServer(deal.dealImageUrlIfValid)
            binding.dealDescTextView.text = deal.dealDescription
            binding.expiryTextView.text = deal.getExpiryDateFormattedString()

            binding.ageBannerView.updateAge(deal.dealAge())
            val shouldShowDealContent = deal.shouldShowDealContent()
            // Opposite flags go to the verification view and the image, so exactly one of the two
            // receives the invisible state.
            binding.ageVerificationView.setInvisibleState(shouldShowDealContent)
            binding.itemCustomImageView.setInvisibleState(!shouldShowDealContent)
        }
    }

    fun updateData(deals: List<Deal>) {
        this.deals = deals
        // Replaces the list and rebinds every card, with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDealsPageViewHolder {
        val binding = LayoutItemDealsListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The border and button text don't depend on the deal, so they are set once per created
        // holder rather than on each bind.
        binding.root.addDefaultBorder(parent.context.themePrimaryColor(), 6f, null, true)
        binding.applyDealButton.text = MSResources.string(R.string.view_offer_text, true)
        return ItemDealsPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemDealsPageViewHolder, position: Int) {

        holder.binding.applyDealButton.setOnClickListener {
            // The check runs when the button is tapped, not when the card is bound. It reads deals
            // at the bound position at that moment.
            if (deals[position].shouldShowDealContent()) {
                onApplyDealClick(deals[position])
            } else {
                onVerifyAgeClick(deals[position])
            }
        }
        holder.bindItems(deals[position])
    }

    override fun getItemCount() = deals.size

}
