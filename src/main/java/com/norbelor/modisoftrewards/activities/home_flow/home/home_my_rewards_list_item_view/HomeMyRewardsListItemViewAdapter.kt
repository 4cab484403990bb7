/*
 * Inner vertical adapter that shows one chunk of reward models, creating one
 * MyRewardsListListItemView per model. loadData replaces the list and rebinds every row through
 * notifyDataSetChanged.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListListItemView

class HomeMyRewardsListItemViewAdapter(
    var models: List<MyRewardsListItemModel>,
    val onClaimClick: (MyRewardsListItemModel, Int) -> Unit
) : RecyclerView.Adapter<HomeMyRewardsListItemViewAdapter.HomeMyRewardsListItemViewHolder>() {
    fun loadData(models: List<MyRewardsListItemModel>) {
        this.models = models
        this.reloadList()
    }

    fun reloadList() {
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMyRewardsListItemViewHolder {
        val listItemView = MyRewardsListListItemView(parent.context).apply {
            // MATCH_PARENT lets each cell take the column width that the outer adapter fixed on
            // its page root.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return HomeMyRewardsListItemViewHolder(itemView = listItemView)
    }

    /**
     * The claim listener is set again on every bind, so a recycled view reports its current model.
     * The index passed on is the position within this chunk (0 or 1), not the item's itemIndex.
     */
    override fun onBindViewHolder(holder: HomeMyRewardsListItemViewHolder, position: Int) {
        (holder.itemView as? MyRewardsListListItemView)?.setClickToClaimButtonClick {
            onClaimClick(models[position], position)
        }
        holder.bindItem(itemModel = models[position])
    }

    override fun getItemCount() = models.size

    class HomeMyRewardsListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(itemModel: MyRewardsListItemModel) {
            (itemView as? MyRewardsListListItemView)?.loadData(itemModel)
        }
    }
}
