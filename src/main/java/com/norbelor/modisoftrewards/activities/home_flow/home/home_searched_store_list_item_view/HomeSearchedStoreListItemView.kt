/*
 * Builds a view with a heading and a grid of stores. The grid has one column on phones and two
 * otherwise. Taps on any store go to a callback that can be set or replaced after construction.
 * loadData pushes a model's stores into the grid's adapter and shows the heading only for the
 * first cell.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.databinding.LayoutHomeSearchedStoresViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeSearchedStoreListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The column count is used both for the grid layout manager and for the spacing
         * decoration, so the two always agree.
         */
        fun itemsPerRow(): Int = if (MSResources.isPhone()) 1 else 2
    }

    private val binding: LayoutHomeSearchedStoresViewBinding =
        LayoutHomeSearchedStoresViewBinding.inflate(
            LayoutInflater.from(context), this, false
        )

    private val headingTextView: TextView =
        binding.headingTextView
    private val storesRecyclerView: RecyclerView =
        binding.storesRecyclerView

    /**
     * This is read through the recycler view on each access. It is null if the adapter is missing
     * or of another type, and then loadData leaves the stores unchanged.
     */
    private val homeSearchedStoresListItemViewAdapter: HomeSearchedStoresListItemViewAdapter?
        get() = storesRecyclerView.adapter as? HomeSearchedStoresListItemViewAdapter

    private var onStoreSelected: ((Store) -> Unit)? = null

    fun setOnStoreSelected(onStoreSelected: ((Store) -> Unit)?) {
        this.onStoreSelected = onStoreSelected
    }

    init {
        // Inflation above passed attachToRoot false, so the root only becomes a child of this view
        // here.
        this.addView(binding.root)
        ConstraintSet().match(binding.root, this)
        val itemsPerRow = itemsPerRow()
        val layoutManager = GridLayoutManager(context, itemsPerRow, GridLayoutManager.VERTICAL, false)
        storesRecyclerView.layoutManager = layoutManager

        val spaceInDp = if (MSResources.isPhone()) 5.0 else 10.0
        val space = MSResources.dpToPx(spaceInDp).toInt()
        // With two columns only a left inset is given: 10 dp converted to px when not on a phone.
        // A single column gets 5 dp on both sides.
        val rect = if (itemsPerRow > 1) {
            Rect(space, 0, 0, 0)
        } else {
            Rect(space, 0, space, 0)
        }
        storesRecyclerView.addItemDecoration(
            RecyclerMarginItemDecoration(rect, itemsPerRow, true, false)
        )
        // The lambda reads onStoreSelected when a store is tapped, so a callback set after init
        // still receives taps. With no callback set, the tap does nothing.
        storesRecyclerView.adapter = HomeSearchedStoresListItemViewAdapter(ArrayList()) { onStoreSelected?.invoke(it) }
    }

    fun loadData(model: HomeSearchedStoreCellModel, isFirst: Boolean) {
        // Passes !isFirst, so every cell except the first applies the gone state to its heading.
        headingTextView.setGoneState(!isFirst)
        homeSearchedStoresListItemViewAdapter?.updateStores(model.stores)
    }
}
