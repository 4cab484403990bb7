/*
 * Fills a RecyclerView with the reward transactions held in one RewardsResponse, drawing every row
 * with either the earned or the redeemed layout. A single flag picks the layout for all rows at
 * once, so every position reports the same view type. updateRewardsResponse swaps the flag and the
 * data together and then redraws the whole list. Tapping a row hands that row's transaction to the
 * callback supplied by the owner, and a null response gives an empty list.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.norbelor.modisoftrewards.databinding.LayoutRewardsEarnedListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutRewardsRedeemedListItemViewBinding
import com.norbelor.modisoftrewards.extensions.getMyRewardsGradientColors
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.RewardsResponse
import com.norbelor.modisoftrewards.model.RewardsTransactionHistory
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat

class RewardsTransactionAdapter(
    var rewardsResponse: RewardsResponse?,
    var isEarnedView: Boolean,
    val rowCallback : (RewardsTransactionHistory) -> Unit) :
    RecyclerView.Adapter<RewardsTransactionAdapter.RewardsTransactionViewHolder>() {

    /**
     * Wraps either row binding; bindItems checks its concrete type to decide which fields to fill.
     */
    class RewardsTransactionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(transaction: RewardsTransactionHistory, position : Int) {
            when (binding) {
                is LayoutRewardsEarnedListItemViewBinding -> {
                    binding.storeNameTextView.text = transaction.storeName
                    binding.loyaltyNoTextView.text = transaction.loyaltyNo.toString()
                    binding.tranDateTextView.text = transaction.tranDate?.toString(EnumDateFormat.formate7)
                    binding.amountTextView.text = transaction.amountAmountString()

                    // Only earned rows get a top-to-bottom gradient background, with its colours
                    // looked up by row position.
                    binding.backView.background = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        itemView.context.getMyRewardsGradientColors(position)
                    )
                }
                is LayoutRewardsRedeemedListItemViewBinding -> {
                    binding.storeNameTextView.text = transaction.storeName
                    binding.loyaltyNoTextView.text = transaction.loyaltyNo.toString()
                    binding.tranDateTextView.text = transaction.tranDate?.toString(EnumDateFormat.formate7)
                    binding.amountTextView.text = transaction.amountAmountString()
                }
            }
        }
    }

    /**
     * Sets the flag before the data and then redraws every row, so each rebound row gets the
     * matching layout. Passing back the same response object after it has been changed also
     * refreshes the list.
     */
    fun updateRewardsResponse(rewardsResponse: RewardsResponse?, isEarnedView:Boolean) {
        this.isEarnedView = isEarnedView
        this.rewardsResponse = rewardsResponse
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsTransactionViewHolder {

        // Type 1 comes from getItemViewType when isEarnedView is true; any other value, including
        // 2, gets the redeemed layout.
        if (viewType == 1) {

            val binding = LayoutRewardsEarnedListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return RewardsTransactionViewHolder(binding)
        } else {
            val binding = LayoutRewardsRedeemedListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return RewardsTransactionViewHolder(binding)
        }
    }

    /**
     * The click listener and the bound data both use the position given at bind time. With no
     * response nothing is bound, but getItemCount is then zero anyway.
     */
    override fun onBindViewHolder(holder: RewardsTransactionViewHolder, position: Int) {
        rewardsResponse?.let { rewardsResponse ->
            holder.itemView.setOnClickListener {
                rowCallback.invoke(rewardsResponse.rewards[position])
            }
            holder.bindItems(rewardsResponse.rewards[position], position)
        }
    }

    override fun getItemCount(): Int {
        // A null response or a null rewards list counts as zero rows.
        return rewardsResponse?.rewards?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same type for every row: 1 for earned, 2 for redeemed.
        return if (isEarnedView) 1 else 2
    }
}
