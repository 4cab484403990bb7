/*
 * Feeds a RecyclerView with offer rows: each row is an OffersListItemView built in code, filled
 * from an OffersListViewModel and wired to two click callbacks. loadData uses the paging detail to
 * decide whether a fetch replaces the list or extends it, then redraws every row through
 * reloadList. The click lambdas look up models by the bound position when the click happens, so
 * the models list must match what the adapter last notified.
 */
package com.norbelor.modisoftrewards.activities.dashboard.offers_list_view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail

class OffersListViewAdapter(
    var models: MutableList<OffersListViewModel>,
    val onOfferClick: (OffersListViewModel, offerVal: Int) -> Unit,
    val onOfferVerifyAgeClick: (OffersListViewModel) -> Unit
) :
    RecyclerView.Adapter<OffersListViewAdapter.OffersListViewViewHolder>() {

    class OffersListViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(model: OffersListViewModel) {
            val itemView = itemView
            if (itemView is OffersListItemView) {
                itemView.loadData(model)
            }
        }
    }

    fun loadData(models: List<OffersListViewModel>, pagingDetail: PagingDetail?) {
        // Pages after the first are appended; otherwise the list is replaced
        if ((pagingDetail?.currentPage ?: 0L) > 1L){
            this.models.addAll(models)
        }else{
            // Copies into a new list, so later appends never change the list the caller passed in.
            this.models = models.toMutableList()
        }
        reloadList()
    }

    fun reloadList(){
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersListViewViewHolder {
        val context = parent.context
        val view: View = OffersListItemView(context)
        return OffersListViewViewHolder(view)
    }

    override fun onBindViewHolder(holder: OffersListViewViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is OffersListItemView) {
            itemView.setOnOfferClick {
                onOfferClick(models[position], 1000)
            }
        }
        if (itemView is OffersListItemView) {
            itemView.setOnVerifyAgeClick {
                onOfferVerifyAgeClick(models[position])
            }
        }
        holder.bindItems(models[position])
    }

    override fun getItemCount(): Int {
        return models.size
    }
}
