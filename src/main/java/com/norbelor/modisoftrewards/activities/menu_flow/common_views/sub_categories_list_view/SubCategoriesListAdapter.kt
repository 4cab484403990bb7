/*
 * Binds sub-categories to pill-shaped cards in a horizontal list and lets the user pick at most
 * one. The selection is kept in selectedSubCategory and compared by id. It therefore survives a
 * list replacement whenever the new list holds an item with the same id. A tap toggles that field
 * and rebinds every row with notifyDataSetChanged so the highlight moves. It then passes the new
 * selection, or null after a deselect, to rowCallback.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_categories_list_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutSubCategoriesListListItemViewBinding
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themePrimaryTextColor
import com.norbelor.modisoftrewards.extensions.transparentColor
import com.norbelor.modisoftrewards.model.SubCategory

class SubCategoriesListAdapter(
    var subCategories: List<SubCategory>,
    var selectedSubCategory: SubCategory?,
    val rowCallback: (SubCategory?)->Unit)
    : RecyclerView.Adapter<SubCategoriesListAdapter.SubCategoriesListViewHolder>() {

    // region ViewHolder
    class SubCategoriesListViewHolder(private val binding: LayoutSubCategoriesListListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Selected rows invert the colors: they get a primary-colored card with the primary text
         * color. Other rows get a transparent card with primary-colored text.
         */
        fun bindItems(subCategory: SubCategory, isSelected: Boolean) {
            binding.nameTextView.text = subCategory.name
            if(isSelected) {
                binding.nameTextView.setTextColor(itemView.context.themePrimaryTextColor())
                binding.backView.setCardBackgroundColor(itemView.context.themePrimaryColor())
            } else {
                binding.nameTextView.setTextColor(itemView.context.themePrimaryColor())
                binding.backView.setCardBackgroundColor(itemView.context.transparentColor())
            }
        }
    }
    // endregion

    // region Adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoriesListViewHolder {
        val binding = LayoutSubCategoriesListListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Round the card into a pill once its height is known
        binding.root.post {
            // Integer division runs before the float conversion, so a 45-pixel card gets a radius
            // of 22, not 22.5.
            binding.backView.radius = (binding.backView.height/2).toFloat()
        }
        return SubCategoriesListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubCategoriesListViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected clears the selection; tapping any other row
            // selects it instead.
            selectedSubCategory = if(subCategories[position].id == selectedSubCategory?.id) null else subCategories[position]
            // Rows are redrawn before the callback runs, so the listener sees the list already
            // showing its new state.
            reloadList()
            rowCallback.invoke(selectedSubCategory)
        }
        holder.bindItems(subCategories[position], subCategories[position].id == selectedSubCategory?.id)
    }

    override fun getItemCount(): Int = subCategories.size

    /**
     * Keeps selectedSubCategory as it is; a caller that needs the selection cleared sets the field
     * itself, as resetData does.
     */
    fun updateSubCategories(subCategories: List<SubCategory>) {
        this.subCategories = subCategories
        reloadList()
    }
    // endregion

    // region Helpers
    private fun reloadList() {
        notifyDataSetChanged()
    }
    // endregion

}
