/*
 * Wraps a horizontal category list in a LinearLayout and reports the selected category to a
 * listener set by setOnCategorySelected. In init the binding is inflated, attached and given a
 * CategoriesAdapter whose row taps go to the current listener. refreshView then loads the data,
 * falls back to the first category as the selection, scrolls to it and notifies the listener.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_products.categories_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutCategoriesViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.Category

class CategoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {

    private var onCategorySelected: ((category: Category) -> Unit)? = null

    fun setOnCategorySelected(onCategorySelected: ((category: Category) -> Unit)?) {
        this.onCategorySelected = onCategorySelected
    }

    private lateinit var binding: LayoutCategoriesViewBinding

    private val categoriesRecyclerView get() = binding.categoriesRecyclerView

    init {
        binding = LayoutCategoriesViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        with(categoriesRecyclerView) {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The lambda reads onCategorySelected at tap time, so a listener set after
            // construction is still used.
            adapter = CategoriesAdapter(listOf(), null) {
                onCategorySelected?.invoke(it)
            }
        }
    }

    fun refreshView(
        categories: List<Category>,
        selectedCategory: Category?
    ) {
        // With no selectedCategory the first category is used. An empty list leaves the selection
        // null, so nothing scrolls and the listener is not called.
        categoriesAdapter?.updateCategories(categories, selectedCategory ?: categories.firstOrNull())
        getSelectedCategory()?.let { category ->
            val indexOfSelected = categories.indexOfFirst { it.id == category.id }
            // indexOfFirst returns -1 when the selected id is not in the list. In that case
            // scrolling is skipped, but the listener is still called, as it is on every refresh
            // that has a selection.
            if (indexOfSelected != -1)
                categoriesRecyclerView.layoutManager?.scrollToPosition(indexOfSelected)
            onCategorySelected?.invoke(category)
        }
    }

    fun getSelectedCategory() = categoriesAdapter?.selectedCategory

    /**
     * Null if the recycler holds some other adapter type, in which case refreshView does nothing
     * and getSelectedCategory returns null.
     */
    private val categoriesAdapter get() = categoriesRecyclerView.adapter as? CategoriesAdapter
}
