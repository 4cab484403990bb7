/*
 * Lists the modifiers of one order item inside that item's row, with one view per modifier
 * OrderItem. The parent's sales quantity is given at construction and passed to every bind,
 * because each modifier's quantity is shown per parent item rather than as a total.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutTransactionDetailChildItemsListItemViewBinding
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.OrderItem

class TransactionDetailChildItemsAdapter(val items: List<OrderItem>, val parentSalesQuantity: Long) :
    RecyclerView.Adapter<TransactionDetailChildItemsAdapter.TransactionDetailChildItemsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailChildItemsViewHolder {
        val binding = LayoutTransactionDetailChildItemsListItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TransactionDetailChildItemsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionDetailChildItemsViewHolder, position: Int) {
        holder.bindItems(items[position], parentSalesQuantity)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TransactionDetailChildItemsViewHolder(private val binding: LayoutTransactionDetailChildItemsListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(modifier: OrderItem, parentSalesQuantity: Long) {
            // The unit price is built before the branch so the description carries it even when
            // quantity and amount are blank.
            val priceStr = " @ ${modifier.itemPriceAmountString()}"
            // A parent quantity of zero or below clears the quantity and amount, which also keeps
            // the division below from dividing by zero.
            if (parentSalesQuantity > 0) {
                // modifier quantity is stored as a total across all parent items
                val quantityPerParent = modifier.salesQuantity / parentSalesQuantity
                binding.qtyValueTextView.text = quantityPerParent.toString()
                binding.amountValueTextView.text = modifier.amount.toAmountString(true)
            }
            else {
                binding.qtyValueTextView.text = ""
                binding.amountValueTextView.text = ""
            }

            binding.descValueTextView.text = "${modifier.itemDesc}$priceStr"
        }
    }
}
