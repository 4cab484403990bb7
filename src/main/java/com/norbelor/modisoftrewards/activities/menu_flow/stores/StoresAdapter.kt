/*
 * Feeds a mixed list of row models into a RecyclerView. It picks one of three custom row views by
 * the model's class and falls back to a bare View for any other model. Each bind re-attaches the
 * row's callbacks to the constructor lambdas, then hands the row its model, the model before it
 * and the current category selection. The selection is held here in selectedGroupCategories,
 * updated whenever the category row reports a change, and passed back to that row on every later
 * bind.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view.HomeRecentStoresCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view.HomeRecentStoresListItemView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view.MenuBusinessCategoriesCellModel
import com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view.MenuBusinessCategoriesListItemView
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.model.Store

/**
 * Holds models and selectedGroupCategories as mutable state; updateModels replaces the models but
 * keeps the selection, so a chosen category survives a reload.
 */
class StoresAdapter(
    var models: List<Any>,
    var selectedGroupCategories: List<Long>,
    val onGroupCategoriesSelected: ((List<Long>) -> Unit),
    val onRecentStoreSelect: ((Store) -> Unit),
    val onStoreSelected: ((Store) -> Unit)) : RecyclerView.Adapter<StoresAdapter.StoresViewHolder>() {

    fun updateModels(models: List<Any>) {
        this.models = models
        // Every row is redrawn, since there is no diffing between the old and new lists.
        reloadData()
    }

    fun reloadData() {
        notifyDataSetChanged()
    }

    /**
     * These numbers must match the cases in onCreateViewHolder: a HomeRecentStoresCellModel yields
     * 2, which creates a HomeRecentStoresListItemView there, while a model of any other class gets
     * 4 and an empty View.
     */
    override fun getItemViewType(position: Int): Int = when (models[position]) {
        is MenuBusinessCategoriesCellModel -> 1
        is HomeRecentStoresCellModel -> 2
        is HomeSearchedStoreCellModel -> 3
        else -> 4
    }

    override fun getItemCount(): Int = models.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresViewHolder {
        val context = parent.context
        val view = when (viewType) {
            1 -> MenuBusinessCategoriesListItemView(context)
            2 -> HomeRecentStoresListItemView(context)
            3 -> HomeSearchedStoreListItemView(context)
            else -> View(context)
        }
        // Every row spans the parent's width and takes its height from its content.
        view
            .layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return StoresViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoresViewHolder, position: Int) {
        // Holders are recycled, so the listeners are set again on each bind. The category listener
        // first records the new selection in this adapter, so later binds of that row restore it,
        // and then forwards it.
        when(val view = holder.itemView) {
            is MenuBusinessCategoriesListItemView -> view.onGroupCategoriesSelected = {
                selectedGroupCategories = it
                onGroupCategoriesSelected(selectedGroupCategories)
            }
        }
        when(val view = holder.itemView) {
            is HomeRecentStoresListItemView -> view.setOnRecentStoreSelect { onRecentStoreSelect(it) }
        }
        when(val view = holder.itemView) {
            is HomeSearchedStoreListItemView -> view.setOnStoreSelected { onStoreSelected(it) }
        }
        // The model before this position is looked up with itemAtIndex, which for the first row is
        // asked for index -1.
        holder.bindItems(models[position], models.itemAtIndex(position - 1), selectedGroupCategories)
    }

    class StoresViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Casts with as?, so a view that does not match its model is skipped instead of crashing;
         * models of other classes are ignored, which leaves a type-4 row blank.
         */
        fun bindItems(model: Any, previous: Any?, selectedGroupCategories: List<Long>) {
            when (model) {
                is MenuBusinessCategoriesCellModel -> (itemView as? MenuBusinessCategoriesListItemView)?.loadData(model, selectedGroupCategories)
                is HomeRecentStoresCellModel -> (itemView as? HomeRecentStoresListItemView)?.loadData(model)
                is HomeSearchedStoreCellModel -> {
                    // Only the first searched store of a consecutive run gets start padding: in
                    // [recent, searched, searched] the first searched row gets true and the second
                    // gets false.
                    val shouldAddStartPadding = previous !is HomeSearchedStoreCellModel
                    (itemView as? HomeSearchedStoreListItemView)?.loadData(model, shouldAddStartPadding)
                }
            }
        }
    }
}
