/*
 * Shows group categories as a horizontal, scrollable strip inside a row of the stores list and
 * lets at most one be selected at a time. The inner adapter is created empty in init, and loadData
 * later supplies the categories and the selection kept by StoresAdapter. A tap goes from the inner
 * adapter to didSelectRow. That method updates the inner adapter's selection and then reports it
 * through onGroupCategoriesSelected, so StoresAdapter can store it and pass it back on the next
 * bind.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutMenuBusinessCategoriesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setTopBottomMargin
import com.norbelor.modisoftrewards.model.GroupCategory
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MenuBusinessCategoriesListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching to this view, so init must add its root explicitly.
     */
    private val binding: LayoutMenuBusinessCategoriesListItemViewBinding =
            LayoutMenuBusinessCategoriesListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val groupCategoriesRecyclerView: RecyclerView
        get() = binding.groupCategoriesRecyclerView

    /**
     * Null if the RecyclerView's adapter is missing or of another type; callers then do nothing.
     */
    private val menuBusinessCategoriesListItemViewAdapter: MenuBusinessCategoriesListItemViewAdapter?
        get() = groupCategoriesRecyclerView.adapter as? MenuBusinessCategoriesListItemViewAdapter

    /**
     * Set by StoresAdapter on each bind and null until then, so a tap before that only changes the
     * inner selection.
     */
    var onGroupCategoriesSelected: ((List<Long>) -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet()
                .match(binding.root, this)
        groupCategoriesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Space in px converted from 2 dp on phones or 5 dp otherwise, passed as the right side of
        // the margin rect given to the decoration below.
        val padding = MSResources.dpToPx(if (MSResources.isPhone()) 2.0 else 5.0).toInt()
        groupCategoriesRecyclerView.addItemDecoration(
                RecyclerMarginItemDecoration(
                        Rect(0, 0, padding, 0),
                1,
                true
        ))
        groupCategoriesRecyclerView.adapter = MenuBusinessCategoriesListItemViewAdapter(listOf(), listOf(), this::didSelectRow)
    }

    // Selecting the already selected category clears the selection; otherwise only the tapped one is selected
    private fun didSelectRow(groupCategory: GroupCategory) {
        val adapter = menuBusinessCategoriesListItemViewAdapter ?: return
        // With selection [7], tapping id 7 yields [] and tapping id 9 yields [9].
        val selectedGroupCategories = if (adapter.selectedGroupCategories.contains(groupCategory.id)) listOf() else listOf(groupCategory.id)
        adapter.updateSelectedGroupCategories(selectedGroupCategories)
        // Reported only after the inner adapter already shows the new selection.
        onGroupCategoriesSelected?.invoke(selectedGroupCategories)
    }

    fun loadData(model: MenuBusinessCategoriesCellModel, selectedGroupCategories: List<Long>) {
        val padding = if (MSResources.isPhone()) 10 else 15
        // The top and bottom margin is 0 while nothing is selected, and 10 on phones or 15
        // otherwise once a category is selected; for example, selection [9] on a phone gives 10.
        groupCategoriesRecyclerView.setTopBottomMargin(null, if (selectedGroupCategories.isEmpty()) 0 else padding, true)
        menuBusinessCategoriesListItemViewAdapter?.updateGroupCategories(model.groupCategories, selectedGroupCategories)
    }
}
