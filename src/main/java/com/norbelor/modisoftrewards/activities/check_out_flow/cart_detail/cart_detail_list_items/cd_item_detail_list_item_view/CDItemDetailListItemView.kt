/*
 * One cart-detail row with a name, quantity stepper, price, image and out-of-stock label, plus the
 * add-on and notes child views. The owner sets the four nullable callbacks, either through the
 * properties or through the renamed setter functions, and calls updateView for each item.
 * updateView pushes the item into every child, including CDItemAddOnView, then applies the
 * in-stock state to the image, price and label. Click, remove, quantity and notes events are wired
 * once in init and forward to whatever callback is set when they fire.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCdItemDetailListItemViewBinding
import com.norbelor.modisoftrewards.extensions.enableDisableView
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CDItemDetailListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)  {
    private val binding = LayoutCdItemDetailListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val customImageView get() = binding.customImageView
    private val outOfStockTextView get() = binding.outOfStockTextView
    private val itemNameTextView get() = binding.itemNameTextView
    private val changeQtyView get() =  binding.changeQtyView
    private val removeButton get() = binding.removeButton
    private val itemPriceTextView get() = binding.itemPriceTextView
    private val cdItemAddOnView get() = binding.cdItemAddOnView
    private val cdItemNotesView get() = binding.cdItemNotesView

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        // The listeners read the callback properties when fired, so callbacks assigned after
        // construction still work and unset ones do nothing.
        setOnClickListener {
            onItemClick?.invoke()
        }

        removeButton.text = MSResources.string(R.string.remove_text, true)
        removeButton.setOnClickListener {
            onRemoveItemClick?.invoke()
        }

        // The new Long quantity from the stepper is forwarded unchanged to onItemQtyChange.
        changeQtyView.setOnChangeQty {
            onItemQtyChange?.invoke(it)
        }

        cdItemNotesView.setOnAddEditNotesClick {
            onAddEditNotesClick?.invoke()
        }
    }

    fun updateView(item: CartItem){
        itemNameTextView.text = item.itemDesc
        changeQtyView.setCurrentQty(item.quantity)
        // The row price uses itemTotalPriceAmountString, while the add-on view below shows the
        // total with add-ons.
        itemPriceTextView.text = item.itemTotalPriceAmountString()
        customImageView.loadImageFromServer(item.imageUrlIfValid)
        cdItemAddOnView.updateViewForCartItem(item)
        cdItemNotesView.updateViewForCartDetail(item.notes)

        // One in-stock flag drives enabling the image and price and the invisible state of the
        // out-of-stock label.
        val itemIsInStock = item.isItemOutOfStock.not()
        customImageView.enableDisableView(itemIsInStock)
        itemPriceTextView.enableDisableView(itemIsInStock)
        outOfStockTextView.setInvisibleState(itemIsInStock)
    }

    var onItemClick : (() -> Unit)? = null
    var onItemQtyChange : ((Long) -> Unit)? = null
    var onRemoveItemClick : (() -> Unit)? = null
    var onAddEditNotesClick : (() -> Unit)? = null

    // Callers use both the properties and these setter forms.
    @JvmName("setOnItemClickListener")
    fun setOnItemClick(onClick: () -> Unit) { onItemClick = onClick }

    @JvmName("setOnItemQtyChangeListener")
    fun setOnItemQtyChange(onChange: (Long) -> Unit) { onItemQtyChange = onChange }

    @JvmName("setOnRemoveItemClickListener")
    fun setOnRemoveItemClick(onClick: () -> Unit) { onRemoveItemClick = onClick }

    @JvmName("setOnAddEditNotesClickListener")
    fun setOnAddEditNotesClick(onClick: () -> Unit) { onAddEditNotesClick = onClick }
}
