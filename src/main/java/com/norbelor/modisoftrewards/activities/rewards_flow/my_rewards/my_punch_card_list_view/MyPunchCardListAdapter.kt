/*
 * A RecyclerView adapter for the list of punch cards, where each row is a MyPunchCardListItemView
 * created in code. Pages of models arrive through updateModels. Taps on the claim button are
 * reported back with the model and its position.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MyPunchCardListAdapter(
    var models: MutableList<MyPunchCardListModel>,
    val onClaimClick: (MyPunchCardListModel, position: Int) -> Unit
): RecyclerView.Adapter<MyPunchCardListAdapter.MyPunchCardListViewHolder>(){

    class MyPunchCardListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindItems(model: MyPunchCardListModel){
            (itemView as? MyPunchCardListItemView)?.loadData(model)
        }
    }

    fun updateModels(models: List<MyPunchCardListModel>, page: Long){
        // Page 2 and later append to the loaded list; page 1 or lower replaces it, so loading a
        // new first page resets the list.
        if(page > 1L) {
            this.models.addAll(models)
        }else{
            this.models = models.toMutableList()
        }
        reloadData()
    }

    fun reloadData(){
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPunchCardListViewHolder {
        return MyPunchCardListViewHolder(MyPunchCardListItemView(parent.context))
    }

    override fun onBindViewHolder(holder: MyPunchCardListViewHolder, position: Int) {
        (holder.itemView as? MyPunchCardListItemView)?.apply{
            onClickToClaimButtonClick = {
                onClaimClick(models[position], position)
            }
        }
        holder.bindItems(models[position])
    }

    override fun getItemCount(): Int {
        return models.size
    }
}
