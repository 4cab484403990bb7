/*
 * Wraps a horizontal strip of recent stores. init inflates the layout and sets up the RecyclerView
 * and its adapter once. loadData waits for a layout pass, works out each store cell's pixel width
 * from the list's measured width, and hands the stores and that width to
 * HomeRecentStoresListItemViewAdapter. Store taps travel from the adapter through
 * onRecentStoreSelect, which the owner sets with setOnRecentStoreSelect.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.databinding.LayoutHomeRecentStoresListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeRecentStoresListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is read at tap time, so it can be set before or after init wires up the adapter; while
     * it is null, taps do nothing.
     */
    private var onRecentStoreSelect: ((Store) -> Unit)? = null

    fun setOnRecentStoreSelect(onRecentStoreSelect: ((Store) -> Unit)?) {
        this.onRecentStoreSelect = onRecentStoreSelect
    }

    /**
     * binding and space must stay above init, because property initializers and init blocks run in
     * declaration order and init uses both.
     */
    private val binding =
        LayoutHomeRecentStoresListItemViewBinding.inflate(LayoutInflater.from(context),
            this,
            false)

    /**
     * Gap between store cells: 3 dp on phones and 10 dp otherwise, in pixels; loadData also uses
     * it in the width calculation.
     */
    val space = MSResources.dpToPx(if (MSResources.isPhone()) 3.0 else 10.0).toInt()

    init {
        addView(binding.root)
        ConstraintSet().apply {
            match(binding.root, this@HomeRecentStoresListItemView)
        }
        recentStoresRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            // Rect(0, 0, space, 0) places space on the right side of each store cell.
            val itemDecoration =
                RecyclerMarginItemDecoration(Rect(0, 0, space, 0),
                    RecyclerView.VERTICAL,
                    true)
            addItemDecoration(itemDecoration)
            // The adapter starts empty with width 0; loadData later supplies the stores and the
            // computed cell width.
            adapter = HomeRecentStoresListItemViewAdapter(emptyList(), 0) { data ->
                onRecentStoreSelect?.invoke(data)
            }
        }
    }

    private val recentStoresRecyclerView: RecyclerView
        get() = binding.recentStoresRecyclerView

    private val homeRecentStoresListItemViewAdapter: HomeRecentStoresListItemViewAdapter?
        get() {
            return recentStoresRecyclerView.adapter as? HomeRecentStoresListItemViewAdapter
        }

    fun loadData(model: HomeRecentStoresCellModel) {
        // Posting delays the calculation until the RecyclerView has been laid out and has a
        // measured width.
        recentStoresRecyclerView.post {
            val itemsPerRow = if (MSResources.isPhone()) 1 else 2
            val marginForSpace: Int = (itemsPerRow - 1) * space
            val toDevice = MSResources.dpToPx(if (MSResources.isPhone()) 20.0 else 30.0).toInt()
            // Phones show one card across and other devices two. The row width loses the gaps
            // between cards and the edge inset toDevice plus one more space, and the rest is split
            // evenly. Example: a 1200-pixel tablet list with space 20 and toDevice 60 gives (1200
            // - 20 - 80) / 2 = 550.
            val itemWidth = (recentStoresRecyclerView.width + 0 - marginForSpace - (toDevice + space)) / itemsPerRow
            homeRecentStoresListItemViewAdapter?.updateStores(model.stores, itemWidth)
        }
    }
}
