package com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_info_and_image_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.databinding.LayoutIdItemInfoAndImageListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.Item

/**
 * The first row of the item detail: image, name, price and the cart quantity control. A quantity
 * tap is only reported; the row shows the new quantity when the owner binds it again.
 */
class IDItemInfoAndImageListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onItemQtyChange: ((Long) -> Unit)? = null

    fun setOnItemQtyChange(onItemQtyChange: ((Long) -> Unit)?) {
        this.onItemQtyChange = onItemQtyChange
    }

    private val binding =
        LayoutIdItemInfoAndImageListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val itemCustomImageView
        get() = binding.itemCustomImageView

    private val itemNameTextView
        get() = binding.itemNameTextView

    private val itemPriceTextView
        get() = binding.itemPriceTextView

    private val changeQtyView
        get() = binding.changeQtyView

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        changeQtyView.setOnChangeQty { qty ->
            onItemQtyChange?.invoke(qty)
        }
    }

    /**
     * currentQty is the item's quantity in the cart, 0 when it is not there.
     */
    fun updateView(item: Item, currentQty: Long) {
        itemCustomImageView.loadImageFromServer(item.imageUrlIfValid)
        itemNameTextView.text = item.itemDescription
        itemPriceTextView.text = item.priceAmountString()
        changeQtyView.setCurrentQty(currentQty)
    }
}
