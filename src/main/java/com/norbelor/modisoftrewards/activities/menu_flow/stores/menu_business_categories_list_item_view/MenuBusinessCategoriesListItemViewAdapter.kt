/*
 * Shows a list of group categories in a RecyclerView, one row per category, and highlights each
 * row whose id is in a separate list of selected ids. The owner pushes new data through the two
 * update methods, and each update redraws every row. A tap on a row passes that row's category
 * back to `rowCallback`, and the owner decides how the selection changes.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutGroupCategoriesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.screenBgColorSecond
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themePrimaryTextColor
import com.norbelor.modisoftrewards.model.GroupCategory

class MenuBusinessCategoriesListItemViewAdapter(
    var groupCategories: List<GroupCategory>,
    var selectedGroupCategories: List<Long>,
    val rowCallback: ((groupCategory: GroupCategory) -> Unit)
) : RecyclerView.Adapter<MenuBusinessCategoriesListItemViewAdapter.MenuBusinessCategoriesListItemViewHolder>() {

    /**
     * Only the selection changes here, so the row count stays the same, but every row must be
     * redrawn because its colours depend on the selection.
     */
    fun updateSelectedGroupCategories(selectedGroupCategories: List<Long>) {
        this.selectedGroupCategories = selectedGroupCategories
        reloadList()
    }

    fun updateGroupCategories(groupCategories: List<GroupCategory>, selectedGroupCategories: List<Long>) {
        this.groupCategories = groupCategories
        this.selectedGroupCategories = selectedGroupCategories
        reloadList()
    }

    /**
     * `notifyDataSetChanged` does no diffing and rebinds every visible row, so a change to one
     * category's selection still redraws them all.
     */
    private fun reloadList() {
        this.notifyDataSetChanged()
    }

    class MenuBusinessCategoriesListItemViewHolder(private val binding: LayoutGroupCategoriesListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(groupCategory: GroupCategory, selectedGroupCategories: List<Long>) {
            binding.groupCategoryCustomImageView.loadImageFromServer(groupCategory.groupCategoryImageUrl)
            binding.groupCategoryNameTextView.text = groupCategory.name
            // Selection is only an id lookup in the list, so an empty list leaves every row in the
            // unselected colours.
            val isSelected = selectedGroupCategories.contains(groupCategory.id)
            binding.backView.setCardBackgroundColor(if (isSelected) {
                itemView.context.themePrimaryColor()
            } else {
                itemView.context.screenBgColorSecond()
            })

            binding.groupCategoryNameTextView.setTextColor(if (isSelected) {
                itemView.context.themePrimaryTextColor()
            } else {
                itemView.context.textColor()
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuBusinessCategoriesListItemViewHolder {
        val binding = LayoutGroupCategoriesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuBusinessCategoriesListItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count comes only from `groupCategories`, and selected ids with no matching category
        // have no effect.
        return groupCategories.size
    }

    override fun onBindViewHolder(holder: MenuBusinessCategoriesListItemViewHolder, position: Int) {
        // The listener is set again on every bind, so a recycled row reports the category it shows
        // now and not the one it showed before.
        holder.itemView.setOnClickListener {
            rowCallback(groupCategories[position])
        }
        holder.bindItems(groupCategories[position], selectedGroupCategories)
    }
}
