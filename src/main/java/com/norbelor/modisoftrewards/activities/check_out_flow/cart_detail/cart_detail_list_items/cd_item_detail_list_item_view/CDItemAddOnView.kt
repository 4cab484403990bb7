/*
 * Shows a cart item's add-ons: a comma-joined modifier summary with its total, and a list of
 * sub-item and promo discount lines, followed by the item total with add-ons. The host calls
 * updateViewForCartItem on each bind. That method first shows or hides the two sections, then
 * hides the whole view when both are gone.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutCdItemAddOnViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.CartItem

class CDItemAddOnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)  {

    /**
     * Inflated without attaching, so init can add the root itself and constrain it to this view.
     */
    private val binding = LayoutCdItemAddOnViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val ingredientsView get() = binding.ingredientsView
    private val ingredientsTotalTextView get() = binding.ingredientsTotalTextView
    private val ingredientsDetailTextView get() = binding.ingredientsDetailTextView
    private val discountLinesView get() = binding.discountLinesView
    private val discountLinesRecyclerView get() = binding.discountLinesRecyclerView
    private val totalValueTextView get() = binding.totalValueTextView

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        discountLinesRecyclerView.layoutManager = LinearLayoutManager(this.context,
            RecyclerView.VERTICAL, false)
        // Starts empty and updateViewForCartItem swaps in each item's lines. The safe cast there
        // skips the update if this adapter is replaced by another type.
        discountLinesRecyclerView.adapter = CDItemDiscountLinesAdapter(emptyList())
    }

    fun updateViewForCartItem(cartItem: CartItem){
        // Sub-items come first, then promo discount lines, and the adapter shows them in that
        // order.
        val discountLines = cartItem.subItems + cartItem.promoDiscountLines
        ingredientsView.setGoneState(cartItem.modifiers.isEmpty())
        discountLinesView.setGoneState(discountLines.isEmpty())

        // Modifier quantity and price are shown per unit of the cart item
        val modifiersListString = cartItem.modifiers.joinToString(", "){ modifierItem->
            val modifierQtyString = if (cartItem.quantity > 0){
                // The quantity > 0 guard avoids dividing by zero. For example, a modifier with
                // quantity 6 and total price 3.00 on a cart item of quantity 3 shows as 2 per unit
                // at 1.00.
                val itemQtyPerUnit = modifierItem.quantity / cartItem.quantity
                val itemPricePerUnit = modifierItem.totalPrice / cartItem.quantity
                " (${itemQtyPerUnit} @ ${toAmountString(itemPricePerUnit, true)})"
            }else{
                ""
            }
            modifierItem.itemDesc + modifierQtyString
        }

        ingredientsDetailTextView.text = modifiersListString
        (discountLinesRecyclerView.adapter as? CDItemDiscountLinesAdapter)?.updateCartItems(discountLines)
        ingredientsTotalTextView.text = cartItem.modifiersTotalPriceWithAddOnsAmountString()
        totalValueTextView.text = cartItem.itemTotalPriceWithAddOnsAmountString()
        // Must run after the two setGoneState calls above, because it reads the visibility they
        // just set.
        this.setGoneState(ingredientsView.isVisible.not() && discountLinesView.isVisible.not())
    }
}
