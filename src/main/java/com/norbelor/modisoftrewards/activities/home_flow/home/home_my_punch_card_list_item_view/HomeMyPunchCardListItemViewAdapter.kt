/*
 * Inner vertical adapter for a single column: it shows each card in a MyPunchCardListItemView and
 * reports a tap on a card's claim button with that card and its index.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view

import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListItemView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel

class HomeMyPunchCardListItemViewAdapter(var models: List<MyPunchCardListModel>, val onClaimClick: (MyPunchCardListModel, Int) -> Unit) :
    RecyclerView.Adapter<HomeMyPunchCardListItemViewAdapter.HomeMyPunchCardListItemViewHolder>() {

    class HomeMyPunchCardListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(model: MyPunchCardListModel) {
            (itemView as? MyPunchCardListItemView)?.loadData(model)
        }
    }

    fun loadData(models: List<MyPunchCardListModel>) {
        this.models = models
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMyPunchCardListItemViewHolder {
        // Cards fill the column's width, which the outer adapter fixes when it creates the column.
        return HomeMyPunchCardListItemViewHolder(MyPunchCardListItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * The claim handler is set again on every bind, so a recycled view reports its current card.
     * The index is the card's position within this column, not across the whole strip.
     */
    override fun onBindViewHolder(holder: HomeMyPunchCardListItemViewHolder, position: Int) {
        (holder.itemView as? MyPunchCardListItemView)?.onClickToClaimButtonClick = {
            onClaimClick.invoke(models[position], position)
        }
        holder.bindItems(models[position])
    }
}
