/*
 * Shows the strip of the store's categories, with the highlight following each Category's
 * isSelected in the last list passed in. updateCategories replaces the list and redraws every
 * cell. A tap only reports the category to onCategoryClick; the strip changes its highlight only
 * when the owner passes a new list.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutCategoriesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The strip of the store's main categories above its menu. A tap opens that category's products;
 * the category marked isSelected shows bold with its bottom border.
 */
class StoreDetailCategoriesAdapter(
    private var categories: List<Category>,
    private val onCategoryClick: (category: Category) -> Unit
) : RecyclerView.Adapter<StoreDetailCategoriesAdapter.StoreDetailCategoriesViewHolder>() {

    fun updateCategories(categories: List<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreDetailCategoriesViewHolder {
        return StoreDetailCategoriesViewHolder(LayoutCategoriesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StoreDetailCategoriesViewHolder, position: Int) {
        val category = categories[position]
        // The listener is replaced on every bind, so a recycled cell reports the category it now
        // shows.
        holder.itemView.setOnClickListener { onCategoryClick(category) }
        holder.binding.categoryNameTextView.text = category.name
        // Both branches set a style, so a recycled cell that was bold loses the bold when its new
        // category is not selected.
        holder.binding.categoryNameTextView.setTextAppearance(
            if (category.isSelected) MSResources.appBoldFontStyle() else MSResources.appRegularFontStyle()
        )
        // This runs on every bind so that a recycled cell does not keep a previous category's
        // border.
        holder.binding.bottomBorderView.setInvisibleState(!category.isSelected)
    }

    override fun getItemCount(): Int = categories.size

    class StoreDetailCategoriesViewHolder(val binding: LayoutCategoriesListItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
