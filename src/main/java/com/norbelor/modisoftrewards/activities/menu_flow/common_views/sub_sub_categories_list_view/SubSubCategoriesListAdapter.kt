/*
 * Shows sub-sub-categories as selectable rows and reports taps, either as the whole selection or
 * as a single id. The adapter keeps the selected ids in a mutable list. In multi-select mode a tap
 * changes that list in place, redraws every row and passes the same list to the callback.
 * updateSubSubCategories swaps in new items and, when given, a copy of a new selection. The view
 * holder marks each row as selected or not with a text suffix and swapped colors.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_sub_categories_list_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutSubSubCategoriesListListItemViewBinding
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themePrimaryTextColor
import com.norbelor.modisoftrewards.extensions.transparentColor
import com.norbelor.modisoftrewards.extensions.uppercased
import com.norbelor.modisoftrewards.model.SubSubCategory

@Suppress("NAME_SHADOWING")
internal class SubSubCategoriesListAdapter(
    var subSubCategories: List<SubSubCategory>,
    var isMultiSelectFeature: Boolean,
    var selectedSubSubCategories: MutableList<Long>,
    val onSubSubCategoriesSelect:(selectedSubSubCategories: List<Long>) -> Unit,
    val onSubSubCategorySelect:(selectedSubSubCategory: Long) -> Unit
) : RecyclerView.Adapter<SubSubCategoriesListAdapter.SubSubCategoriesListViewHolder>() {

    /**
     * A null selection keeps the current selected ids. A non-null one is copied into a new mutable
     * list, so later taps never edit the caller's list.
     */
    fun updateSubSubCategories(subSubCategories: List<SubSubCategory>, selectedSubSubCategories: List<Long>?) {
        if (selectedSubSubCategories != null) {
            this.selectedSubSubCategories = selectedSubSubCategories.toMutableList()
        }
        this.subSubCategories = subSubCategories
        reloadList()
    }

    private fun reloadList() {
        // Redraws every row, both after new data arrives and after each multi-select toggle.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSubCategoriesListViewHolder {
        val binding = LayoutSubSubCategoriesListListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubSubCategoriesListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubSubCategoriesListViewHolder, position: Int) {
        // In multi-select mode a tap toggles the id: with selection [3], tapping id 5 gives [3,
        // 5], and tapping 3 again gives [5]. In single-select mode only the tapped id is reported,
        // and the adapter's own selection is left unchanged.
        holder.itemView.setOnClickListener {
            val subSubCategory = subSubCategories[position]
            if (isMultiSelectFeature) {
                if (selectedSubSubCategories.contains(subSubCategory.id)) {
                    selectedSubSubCategories.remove(subSubCategory.id)
                } else {
                    selectedSubSubCategories.add(subSubCategory.id)
                }
                reloadList()
                // The callback receives the adapter's own mutable list, not a copy, so later
                // toggles show up in that same list.
                onSubSubCategoriesSelect.invoke(selectedSubSubCategories)
            } else {
                onSubSubCategorySelect.invoke(subSubCategory.id)
            }
        }
        // A row counts as selected when its id is in selectedSubSubCategories.
        holder.bindItems(subSubCategories[position], selectedSubSubCategories.contains(subSubCategories[position].id))
    }

    override fun getItemCount(): Int {
        return subSubCategories.count()
    }

    class SubSubCategoriesListViewHolder(private val binding: LayoutSubSubCategoriesListListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(subSubCategory: SubSubCategory, isSelected: Boolean) {
            // Selected rows show the name followed by two spaces and the uppercased X marker;
            // unselected rows show only the name.
            val selectedStr = if (isSelected) "  ${"X".uppercased()}" else ""
            binding.orderTypeNameTextView.text = "${subSubCategory.name}$selectedStr"
            // The colors swap between states. Selected rows get primary-text-colored text on a
            // primary-colored card; unselected rows get primary-colored text on a transparent
            // card.
            if (isSelected) {
                binding.orderTypeNameTextView.setTextColor(itemView.context.themePrimaryTextColor())
                binding.backView.setCardBackgroundColor(itemView.context.themePrimaryColor())
            } else {
                binding.orderTypeNameTextView.setTextColor(itemView.context.themePrimaryColor())
                binding.backView.setCardBackgroundColor(itemView.context.transparentColor())
            }
        }
    }
}
