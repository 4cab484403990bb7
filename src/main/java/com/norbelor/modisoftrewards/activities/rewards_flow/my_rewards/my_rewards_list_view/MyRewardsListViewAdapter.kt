/*
 * Adapts a mixed list of header and item models for the rewards grid, with headers marked sticky
 * for the sticky-header layout manager. Headers use view type 1 and MyRewardsListListHeaderView,
 * while any other model uses type 2 and MyRewardsListListItemView. Data arrives through
 * updateModels, which replaces or appends by page and then redraws everything through
 * notifyDataSetChanged.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeaders

class MyRewardsListViewAdapter (
        var models: MutableList<Any>,
        val onClaimClick: (MyRewardsListItemModel, Int)->Unit
): RecyclerView.Adapter<MyRewardsListViewAdapter.MyRewardsListViewViewHolder>(), StickyHeaders {

    class MyRewardsListViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindHeader(model: MyRewardsListHeaderModel, position: Int) {
            (itemView as? MyRewardsListListHeaderView)?.let{
                it.loadData(model, position)
            }
        }

        fun bindItem(itemModel: MyRewardsListItemModel) {
            (itemView as? MyRewardsListListItemView)?.let{
                it.loadData(itemModel)
            }
        }

    }

    fun updateModels(models: List<Any>, page: Long) {
        // Page 0 or 1 replaces the list with a mutable copy; later pages are appended to the
        // current list.
        if(page <= 1){
            this.models = models.toMutableList()
        }else{
            this.models.addAll(models)
        }
        reloadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadData() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRewardsListViewViewHolder {
        // Must stay in step with getItemViewType below, where 1 means header and any other type
        // means item.
        val itemView = if(viewType == 1){
            MyRewardsListListHeaderView(parent.context)
        }else{
            MyRewardsListListItemView(parent.context)
        }
        return MyRewardsListViewViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyRewardsListViewViewHolder, position: Int) {
        (models[position] as? MyRewardsListHeaderModel)?.let{
            holder.bindHeader(
                model = it,
                position = position
            )
        }
        (models[position] as? MyRewardsListItemModel)?.let{
            holder.bindItem(
                itemModel = it
            )
        }

        (holder.itemView as? MyRewardsListListItemView)?.apply {
            // The claim handler is reset on each bind and reads the model at the bound position
            // when tapped. It reports the model's itemIndex, not the adapter position, so header
            // rows are not counted.
            setClickToClaimButtonClick {
                (models[position] as? MyRewardsListItemModel)?.let {
                    onClaimClick(it, it.itemIndex)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return models.count()
    }

    override fun getItemViewType(position: Int): Int {
        return if (models[position] is MyRewardsListHeaderModel) {
            1
        } else {
            2
        }
    }

    /**
     * Uses the same header test as the view type, so every header row sticks while its section
     * scrolls.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return models[position] is MyRewardsListHeaderModel
    }

}
