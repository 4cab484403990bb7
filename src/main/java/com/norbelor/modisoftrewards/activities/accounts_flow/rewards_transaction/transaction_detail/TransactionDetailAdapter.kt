/*
 * Shows a transaction as one flat list in which each OrderItem becomes an item row with its own
 * nested list of modifiers, and any other model gets the summary layout. getItemViewType returns 1
 * for an OrderItem and 2 otherwise, and onCreateViewHolder inflates the matching binding.
 * bindItems then checks both the model type and the binding type before filling fields, so a
 * mismatched pair is left unfilled. Styling that does not depend on the data (fonts, the total
 * row's separator, the nested layout manager) is set once per holder, while text is set on every
 * bind.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutTransactionDetailParentItemsListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutTransactionDetailSummaryViewBinding
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.OrderItem
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * models mixes OrderItem entries with summary entries, and its order is the display order;
 * positions index straight into it.
 */
class TransactionDetailAdapter(val models: List<Any>) :
    RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder {
        val binding: ViewBinding

        // Only 1 selects the item row; any other view type, including 2, inflates the summary
        // layout.
        if (viewType == 1) {
            binding = LayoutTransactionDetailParentItemsListItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The nested list gets its layout manager once per holder, while bindItems replaces
            // its adapter on every bind.
            binding.transactionChildItemsRecyclerView.layoutManager =
                LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)
        }
        else {
            binding = LayoutTransactionDetailSummaryViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The total and earned rows get their fixed styling here because it is the same for
            // every summary model, and bindItems only updates their text.
            binding.totalTransactionDetailSummaryRowView.hideShowSeparatorView(true)
            binding.totalTransactionDetailSummaryRowView.updateHeadingAndValueFont(MSResources.appBoldTypeface())
            binding.earnedTransactionDetailSummaryRowView.updateHeadingAndValueFont(MSResources.appBoldTypeface())
        }

        return TransactionDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        val model = models[position]
        holder.bindItems(model)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        // order items use the item row, everything else the summary view
        return if (models[position] is OrderItem) {
            // These numbers must stay in step with the check in onCreateViewHolder, or an
            // OrderItem would receive the summary layout and bindItems would skip it.
            1
        }
        else {
            2
        }
    }

    /**
     * The holder keeps a plain ViewBinding so that one holder class can serve both layouts.
     */
    class TransactionDetailViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(model: Any) {
            // Both checks are needed because binding is typed as ViewBinding, and the smart cast
            // is what exposes the layout's specific views.
            if (model is OrderItem && binding is LayoutTransactionDetailParentItemsListItemViewBinding) {
                binding.descValueTextView.text = model.itemDesc
                binding.qtyValueTextView.text = model.salesQuantity.toString()
                binding.amountValueTextView.text = model.itemTotalPriceAmountString()
                // A fresh child adapter is built on each bind, and it receives the parent's
                // quantity so that it can show modifier quantities per parent item.
                binding.transactionChildItemsRecyclerView.adapter = TransactionDetailChildItemsAdapter(model.modifiers, model.salesQuantity)
                binding.transactionChildItemsRecyclerView.setGoneState(model.modifiers.isEmpty())
            }
            else if (model is TransactionDetailSummaryModel && binding is LayoutTransactionDetailSummaryViewBinding) {
                binding.discountTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.discount_text), model.discountAmountString)
                binding.subtotalTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.sub_total_text), model.subTotalAmountString)
                binding.tipTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.tip_text), model.tipAmountString)
                binding.taxTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.fees_and_tax_text), model.feesAndTaxAmountString)
                binding.couponsTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.coupons_applied_text), model.couponAmountString)
                binding.redeemedTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.redeemed_text), model.redeemedAmountString)
                binding.totalTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.total_text), model.totalAmountString)
                binding.earnedTransactionDetailSummaryRowView.updateHeadingAndValue(MSResources.string(R.string.earned_text), model.earnedAmountString)
            }
        }
    }
}
