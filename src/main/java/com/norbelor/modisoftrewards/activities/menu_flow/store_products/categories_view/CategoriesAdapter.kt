/*
 * Shows categories as a selectable list of rows. A row whose id matches the selected category gets
 * the bold style and a visible bottom border, and every other row gets the regular style. Tapping
 * a row makes it the selection, reports it through rowCallback, then redraws every row so the old
 * selection loses its highlight.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_products.categories_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutCategoriesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CategoriesAdapter(
    var categories: List<Category>,
    var selectedCategory: Category?,
    val rowCallback: (category: Category) -> Unit
) :
    RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder>() {

    /**
     * Selection is compared by id and not by object identity, so a selectedCategory taken from
     * another list still highlights its row. Null highlights no row.
     */
    fun updateCategories(categories: List<Category>, selectedCategory: Category?) {
        this.selectedCategory = selectedCategory
        this.categories = categories
        reloadList()
    }

    private fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CategoriesViewHolder(
            LayoutCategoriesListItemViewBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The selection is stored before the callback runs, so a callback that reads
            // selectedCategory already sees the tapped category.
            selectedCategory = categories[position]
            rowCallback(categories[position])
            // A full reload is needed because the row that was selected before must also be
            // rebound to drop its bold style and border.
            reloadList()
        }
        holder.bindItems(
            categories[position],
            categories[position].id == selectedCategory?.id
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class CategoriesViewHolder(private val binding: LayoutCategoriesListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bindItems(category: Category, isSelected: Boolean) {
            binding.categoryNameTextView.text = (category.name)
            // The font style is chosen from MSResources on every bind, because recycled holders
            // can carry the other style from an earlier row.
            binding.categoryNameTextView.setTextAppearance(
                if (!isSelected) {
                    MSResources.appRegularFontStyle()
                } else {
                    MSResources.appBoldFontStyle()
                }
            )
            binding.bottomBorderView.setInvisibleState(!isSelected)
        }
    }
}
