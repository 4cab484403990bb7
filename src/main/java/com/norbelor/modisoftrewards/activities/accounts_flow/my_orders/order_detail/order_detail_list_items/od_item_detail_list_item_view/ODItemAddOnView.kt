/*
 * Shows the add-ons of one order line: a modifiers summary with its total, a nested list of
 * sub-items drawn by ODChildItemsAdapter, and the line's total with add-ons. init inflates the
 * binding and gives the RecyclerView a vertical layout manager and an empty adapter.
 * updateViewOrderItem then fills both sections and hides each empty one.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.order_detail_list_items.od_item_detail_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutOdItemAddOnViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.OrderItem

class ODItemAddOnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ingredientsView: LinearLayout
        get() = binding.ingredientsView

    private val ingredientsDetailTextView: TextView
        get() = binding.ingredientsDetailTextView

    private val ingredientsTotalTextView: TextView
        get() = binding.ingredientsTotalTextView

    private val childItemsView: LinearLayout
        get() = binding.childItemsView

    private val childItemsRecyclerView: RecyclerView
        get() = binding.childItemsRecyclerView

    private val totalValueTextView: TextView
        get() = binding.totalValueTextView

    private var binding: LayoutOdItemAddOnViewBinding

    init {
        binding = LayoutOdItemAddOnViewBinding.inflate(
            LayoutInflater.from(context), this,
            false
        )
        addView(binding.root)

        ConstraintSet().apply {
            match(binding.root, this@ODItemAddOnView)
        }

        childItemsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The empty list gives the RecyclerView an adapter before any data arrives;
        // updateViewOrderItem later feeds it through updateCartItems.
        childItemsRecyclerView.adapter = ODChildItemsAdapter(emptyList())
    }

    /**
     * Each modifier's quantity is divided by the parent's, so a modifier quantity of 4 on a parent
     * quantity of 2 shows "(2 @ ...)". The > 0 check avoids dividing by zero and then leaves only
     * the description.
     */
    fun updateViewOrderItem(orderItem: OrderItem) {

        // Per-unit quantity and price of each modifier, relative to the parent item's quantity
        val modifiersStr = orderItem.modifiers.joinToString(", "){
            "${it.itemDesc}${if(orderItem.salesQuantity > 0L)
                " (${it.salesQuantity / orderItem.salesQuantity} @ " +
                        "${(it.itemTotalPrice() / orderItem.salesQuantity).toAmountString(
                            true)})" else ""}"
        }

        ingredientsDetailTextView.text = modifiersStr
        ingredientsTotalTextView.text = orderItem.modifiersTotalPriceAmountString()
        // With no modifiers, joinToString yields an empty string, so this section is hidden.
        ingredientsView.setGoneState(modifiersStr.isEmpty())
        (childItemsRecyclerView.adapter as? ODChildItemsAdapter)?.updateCartItems(orderItem.subItems)
        childItemsView.setGoneState(orderItem.subItems.isEmpty())
        totalValueTextView.text = orderItem.itemTotalPriceWithAddOnsAmountString()
        // Reads the visibility the two setGoneState calls above just set, so it must stay after
        // them. The whole view is hidden only when neither section is visible.
        setGoneState(!(ingredientsView.visibility == View.VISIBLE || childItemsView.visibility == View.VISIBLE))
    }

}
