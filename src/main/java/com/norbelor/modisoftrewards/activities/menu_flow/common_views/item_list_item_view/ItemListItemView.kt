package com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.databinding.LayoutItemListItemViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Item

/**
 * One item row of a product list: image, name, price, the cart quantity control and the
 * promotion and loyalty buttons. The owner keeps the cart; a quantity tap is only reported.
 */
class ItemListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private var onItemClick: (() -> Unit)? = null
    private var onItemQtyChange: ((Long) -> Unit)? = null
    private var onPromotionClick: (() -> Unit)? = null
    private var onLoyaltyClick: (() -> Unit)? = null

    fun setOnItemClick(onItemClick: (() -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun setOnItemQtyChange(onItemQtyChange: ((Long) -> Unit)?) {
        this.onItemQtyChange = onItemQtyChange
    }

    fun setOnPromotionClick(onPromotionClick: (() -> Unit)?) {
        this.onPromotionClick = onPromotionClick
    }

    fun setOnLoyaltyClick(onLoyaltyClick: (() -> Unit)?) {
        this.onLoyaltyClick = onLoyaltyClick
    }

    // Internal Views
    private val binding: LayoutItemListItemViewBinding by lazy {
        LayoutItemListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val itemCustomImageView
        get() = binding.itemCustomImageView

    private val itemNameTextView
        get() = binding.itemNameTextView

    private val itemPriceTextView
        get() = binding.itemPriceTextView

    private val changeQtyView
        get() = binding.changeQtyView

    private val promotionButton
        get() = binding.promotionButton

    private val loyaltyButton
        get() = binding.loyaltyButton

    init {
        // Built in code by the adapter, so the row gets its width here: full list width, own height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        // Layout
        ConstraintSet().apply {
            match(binding.root, this@ItemListItemView)
        }
        binding.root.setOnClickListener {
            it.handleDoubleClick {
                onItemClick?.invoke()
            }
        }
        // The control shows the new quantity only after the owner reloads the row with loadData.
        changeQtyView.setOnChangeQty { qty ->
            onItemQtyChange?.invoke(qty)
        }
        promotionButton.setOnClickListener {
            onPromotionClick?.invoke()
        }
        loyaltyButton.setOnClickListener {
            onLoyaltyClick?.invoke()
        }
    }

    /**
     * qty is the item's quantity in the cart. Each button shows only when the item has deals of
     * its kind.
     */
    fun loadData(item: Item, qty: Long) {
        itemCustomImageView.loadImageFromServer(item.imageUrlIfValid)
        itemNameTextView.text = item.itemDescription
        itemPriceTextView.text = item.priceAmountString()
        changeQtyView.setCurrentQty(qty)
        promotionButton.setGoneState(item.promoOrComboDeals.isEmpty())
        loyaltyButton.setGoneState(item.loyaltyDeals.isEmpty())
    }
}
