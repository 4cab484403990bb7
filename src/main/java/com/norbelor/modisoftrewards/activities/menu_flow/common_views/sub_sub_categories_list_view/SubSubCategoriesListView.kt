/*
 * A horizontal list view that wraps SubSubCategoriesListAdapter and forwards its selection
 * callbacks to listeners set on the view. doInitialConfig must run first. Until it does,
 * subSubCategories and resetData reach no adapter through the safe cast and change nothing, and
 * getSelectedSubSubCategories returns an empty list. The callbacks are read through the view's own
 * fields at tap time, so listeners can be set or replaced after configuration.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_sub_categories_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.databinding.LayoutSubSubCategoriesListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.SubSubCategory
import com.norbelor.modisoftrewards.module.msresources.MSResources

internal class SubSubCategoriesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutSubSubCategoriesListViewBinding
    private var onSubSubCategoriesSelect:((selectedSubSubCategories: List<Long>) -> Unit)? = null

    fun setOnSubSubCategoriesSelect(onSubSubCategoriesSelect: ((selectedSubSubCategories: List<Long>) -> Unit)?) {
        this.onSubSubCategoriesSelect = onSubSubCategoriesSelect
    }

    var onSubSubCategorySelect:((selectedSubSubCategory: Long) -> Unit)? = null

    private val subSubCategoriesRecyclerView get() = binding.subSubCategoriesRecyclerView

    init {
        // The layout is inflated unattached, then added by hand, and its bounds are matched to
        // this view through ConstraintSet match.
        binding = LayoutSubSubCategoriesListViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        subSubCategoriesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Items get a 5 dp left inset, converted to pixels, through the margin decoration.
        subSubCategoriesRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect(MSResources.dpToPx(5.0).toInt(),0,0,0), 1, true))
    }

    fun updateLeftRightPadding(padding: Int) {
        // Only left and right are changed; top and bottom stay as they are
        subSubCategoriesRecyclerView.updatePadding(padding, null, padding, null, true)
    }

    fun doInitialConfig(isMultiSelect: Boolean) {
        // Starts with no items and an empty selection. The lambdas call the view's listeners
        // through safe calls, so a tap before a listener is set is ignored.
        subSubCategoriesRecyclerView.adapter = SubSubCategoriesListAdapter(emptyList(), isMultiSelect, arrayListOf(), { selectedSubSubCategories ->
            onSubSubCategoriesSelect?.invoke(selectedSubSubCategories)
        }) { selectedSubSubCategory ->
            onSubSubCategorySelect?.invoke(selectedSubSubCategory)
        }
    }

    /**
     * Scrolls back to the first item only when there were items. It then clears both the items and
     * the selection, because an empty list is passed rather than null.
     */
    fun resetData() {
        if (getAdapter()?.subSubCategories?.isNotEmpty() == true) {
            subSubCategoriesRecyclerView.scrollToPosition(0)
        }
        subSubCategories(emptyList(), emptyList())
    }

    private fun getAdapter() = subSubCategoriesRecyclerView.adapter as? SubSubCategoriesListAdapter

    fun subSubCategories(subSubCategories: List<SubSubCategory>, selectedSubSubCategories: List<Long>?) {
        getAdapter()?.updateSubSubCategories(subSubCategories, selectedSubSubCategories)
    }

    /**
     * Returns the adapter's live mutable list, or an empty list when no adapter is set.
     */
    fun getSelectedSubSubCategories(): List<Long> = getAdapter()?.selectedSubSubCategories ?: emptyList()
}
