/*
 * Shows one page of deals as a vertical grid in a RecyclerView, which is inflated from a binding
 * and attached to this LinearLayout. The adapter is created once in init with an empty list. It
 * forwards apply taps and age-verification taps to the two public callbacks. updateView then sets
 * the column count, the item spacing and the data for the page.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutItemDealsPageViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.module.msresources.MSResources

@SuppressLint("ViewConstructor")
class ItemDealsPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var binding =
        LayoutItemDealsPageViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val itemDealsRecyclerView: RecyclerView
        get() {
            return binding.itemDealsRecyclerView
        }

    var onApplyDealClick: ((deal: Deal) -> Unit)? = null
    var onVerifyAgeClick: ((deal: Deal) -> Unit)? = null

    init {
        addView(binding.root)

        val set = ConstraintSet()
        set.match(binding.root, this)

        // The lambdas read onApplyDealClick and onVerifyAgeClick only when a tap happens, so the
        // callbacks can be assigned after construction, and a null callback drops the tap.
        itemDealsRecyclerView.adapter = ItemDealsPageAdapter(
            emptyList(),
            { deal -> onApplyDealClick?.invoke(deal) },
            { deal -> onVerifyAgeClick?.invoke(deal) }
        )
    }

    fun updateView(deals: List<Deal>, itemPerRow: Int) {
        itemDealsRecyclerView.layoutManager =
            GridLayoutManager(context, itemPerRow, GridLayoutManager.VERTICAL, false)
        // With more than one column each item gets 12 dp on its left and right sides. For example,
        // itemPerRow 2 gives Rect(m, 0, m, 0), where m is 12 dp in pixels. A single column uses 0
        // dp, which makes an all-zero rect.
        val margin = MSResources.dpToPx(if (itemPerRow > 1) 12.0 else 0.0)
        val marginRect =
            if (itemPerRow > 1) Rect(margin.toInt(), 0, margin.toInt(), 0) else
                Rect(0, 0, margin.toInt(), 0)
        itemDealsRecyclerView
            .addItemDecoration(RecyclerMarginItemDecoration(marginRect, itemPerRow, true))
        (itemDealsRecyclerView.adapter as? ItemDealsPageAdapter).apply {
            this?.updateData(deals)
        }
    }
}
