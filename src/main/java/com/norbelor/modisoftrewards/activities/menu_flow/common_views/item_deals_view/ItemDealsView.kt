/*
 * Wraps a ViewPager of deal pages with a TabLayout, both inflated from one binding and added to
 * this LinearLayout. In init the pager gets an ItemDealsAdapter built with an empty list. That
 * adapter shows one item per row when MSResources reports a phone and two otherwise. The tab
 * layout is then linked to the pager. Callers register the apply and age-verification handlers
 * through the setters, then push data with loadDeals.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norbelor.modisoftrewards.databinding.LayoutItemDealsViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.module.msresources.MSResources

@SuppressLint("ViewConstructor")
class ItemDealsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var binding =
        LayoutItemDealsViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val itemDealsViewPager: ViewPager
        get() {
            return binding.itemDealsViewPager
        }
    private val itemDealsTabLayout: TabLayout
        get() {
            return binding.itemDealsTabLayout
        }

    private var onApplyDealClick: ((deal: Deal) -> Unit)? = null
    private var onDealAgeVerificationClick: ((deal: Deal) -> Unit)? = null

    fun setOnApplyDealClick(onApplyDealClick: ((deal: Deal) -> Unit)?) {
        this.onApplyDealClick = onApplyDealClick
    }

    fun setOnDealAgeVerificationClick(onDealAgeVerificationClick: ((deal: Deal) -> Unit)?) {
        this.onDealAgeVerificationClick = onDealAgeVerificationClick
    }

    init {
        addView(binding.root)

        val set = ConstraintSet()
        set.match(binding.root, this)

        val itemPerRow: Int = if (MSResources.isPhone()) 1 else 2

        // Each callback is wrapped in a lambda that looks up the private field at tap time, so the
        // setters take effect whether they are called before or after the adapter is built.
        itemDealsViewPager.adapter = ItemDealsAdapter(
            context,
            emptyList(),
            itemPerRow,
            { deal -> onApplyDealClick?.invoke(deal) },
            { deal -> onDealAgeVerificationClick?.invoke(deal) },
        )
        // Passing true as autoRefresh makes the tabs rebuild whenever the pager adapter reports a
        // data change.
        itemDealsTabLayout.setupWithViewPager(itemDealsViewPager, true)
    }

    fun loadDeals(deals: List<Deal>) {
        // The tab row's gone state follows whether deals is empty and is re-evaluated on every
        // call.
        itemDealsTabLayout.setGoneState(deals.isEmpty())
        (itemDealsViewPager.adapter as? ItemDealsAdapter).apply {
            this?.updateDeals(deals)
        }
    }
}
