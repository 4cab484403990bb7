/*
 * Hosts a horizontal, padded row of sub-category pills and offers selection and reset on top of
 * SubCategoriesListAdapter. Init attaches the inflated layout, sets padding, a gap after each item
 * and a horizontal layout manager. It then installs the adapter with no items and no selection.
 * Taps reach onSubCategorySelect through the adapter's callback. Data, reset and the current
 * selection all go through the adapter found by a safe cast, so they do nothing or return null if
 * another adapter is set.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_categories_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.databinding.LayoutSubCategoriesListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.module.msresources.MSResources

class SubCategoriesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // region Layout
    private val binding = LayoutSubCategoriesListViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Public and read on each tap, so it may be set at any time after construction; while it is
     * null, taps only update the highlight.
     */
    var onSubCategorySelect: ((SubCategory?) -> Unit)? = null
    // endregion

    // region lifecycle
    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        val horizontalPadding = if (MSResources.isPhone()) 10 else 15
        subCategoriesListRecyclerView.updatePadding(horizontalPadding, null, horizontalPadding, null, true)
        subCategoriesListRecyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val marginDp = if (MSResources.isPhone()) 5.0 else 10.0
        val itemDecoration = RecyclerMarginItemDecoration(Rect(0, 0, MSResources.dpToPx(marginDp).toInt(), 0), 1, true)
        subCategoriesListRecyclerView.addItemDecoration(itemDecoration)
        subCategoriesListRecyclerView.adapter = SubCategoriesListAdapter(listOf(), null) {
            onSubCategorySelect?.invoke(it)
        }
    }
    // endregion

    // region Views
    private val subCategoriesListRecyclerView get() = binding.subCategoriesListRecyclerView
    // endregion

    // region Adapter
    private val adapter get() = subCategoriesListRecyclerView.adapter as? SubCategoriesListAdapter
    // endregion

    // region Reset
    fun resetData() {
        // Scrolls back to the start only when items are present; a null adapter makes the
        // comparison false, so nothing scrolls.
        if (adapter?.subCategories?.isNotEmpty() == true) subCategoriesListRecyclerView.scrollToPosition(0)
        // Cleared by direct assignment, so onSubCategorySelect is not called for this reset. The
        // reload on the next line repaints the rows without a highlight.
        adapter?.selectedSubCategory = null
        subCategories(listOf())
    }
    // endregion

    fun subCategories(subCategories: List<SubCategory>) {
        // Replaces the items but keeps any selection, which stays highlighted if the new list has
        // an item with the same id.
        adapter?.updateSubCategories(subCategories)
    }

    /**
     * Null when nothing is selected, after resetData, or when the adapter is not a
     * SubCategoriesListAdapter.
     */
    fun getSelectedSubCategory(): SubCategory? = adapter?.selectedSubCategory
}
