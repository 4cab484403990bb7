package com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_deals_and_loyalties_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutIdItemDealsAndLoyaltiesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The deals row of the item detail: a pager of the item's promo and combo deals and a loyalty
 * button. Each part shows only when the item has deals of its kind. Taps are only reported.
 */
class IDItemDealAndLoyaltiesListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onApplyDealClick: ((Deal) -> Unit)? = null
    private var onDealAgeVerificationClick: ((Deal) -> Unit)? = null
    private var onLoyaltyPointsClick: (() -> Unit)? = null

    fun setOnApplyDealClick(onApplyDealClick: ((Deal) -> Unit)?) {
        this.onApplyDealClick = onApplyDealClick
    }

    fun setOnDealAgeVerificationClick(onDealAgeVerificationClick: ((Deal) -> Unit)?) {
        this.onDealAgeVerificationClick = onDealAgeVerificationClick
    }

    fun setOnLoyaltyPointsClick(onLoyaltyPointsClick: (() -> Unit)?) {
        this.onLoyaltyPointsClick = onLoyaltyPointsClick
    }

    private val binding =
        LayoutIdItemDealsAndLoyaltiesListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val itemDealsView
        get() = binding.itemDealsView

    private val loyaltyButton
        get() = binding.loyaltyButton

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        // The lambdas read the callbacks at tap time, so ones set after a bind still apply.
        itemDealsView.setOnApplyDealClick { deal -> onApplyDealClick?.invoke(deal) }
        itemDealsView.setOnDealAgeVerificationClick { deal -> onDealAgeVerificationClick?.invoke(deal) }
        loyaltyButton.text = MSResources.string(R.string.loyalty_text)
        loyaltyButton.setOnClickListener {
            onLoyaltyPointsClick?.invoke()
        }
    }

    fun updateView(item: Item) {
        itemDealsView.setGoneState(item.promoOrComboDeals.isEmpty())
        itemDealsView.loadDeals(item.promoOrComboDeals)
        loyaltyButton.setGoneState(item.loyaltyDeals.isEmpty())
    }
}
