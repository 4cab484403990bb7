/*
 * Shows groups of offers, one row per inner list, with each row holding its own vertical
 * RecyclerView driven by a HomeOfferNearByYouListItemViewAdapter. The outer adapter owns the data
 * and sizes. loadData swaps in new groups and a new width, then redraws. onCreateViewHolder builds
 * each row's nested list empty, and bindItems later fills it with that row's offers. Offer taps
 * and age-check taps from the inner adapter are passed on to the two constructor callbacks.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeOffersNearByYouMainListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeOfferNearByYouMainListItemViewAdapter(
    var models: List<List<OffersListViewModel>>,
    var width: Int,
    var margin: Int,
    val onOfferClick: (data: OffersListViewModel, position: Int) -> Unit,
    val onOfferVerifyAgeClick: (data: OffersListViewModel) -> Unit
) : RecyclerView.Adapter<HomeOfferNearByYouMainListItemViewAdapter.HomeOfferNearByYouMainListItemViewHolder>() {


    /**
     * The width is read when rows are created and bound, so it is stored along with the data
     * before notifyDataSetChanged starts the rebind.
     */
    fun loadData(models: List<List<OffersListViewModel>>, width: Int) {
        this.width = width
        this.models = models
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HomeOfferNearByYouMainListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutHomeOffersNearByYouMainListItemViewBinding.inflate(inflater, parent, false)
        // Each row's root takes the adapter's width at creation time, and its height wraps the
        // nested list.
        binding.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL,false)
        // Gap below each offer in the nested list: 5 dp on phones and 10 dp otherwise, converted
        // to pixels by MSResources.dpToPx.
        val space = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt()
        val itemDecoration = RecyclerMarginItemDecoration(Rect(0, 0, 0, space),
            RecyclerView.VERTICAL,
            false)
        binding.mainRecyclerView.addItemDecoration(itemDecoration)
        // The nested adapter starts empty with width 0; the real offers and width arrive in
        // bindItems.
        binding.mainRecyclerView.adapter = HomeOfferNearByYouListItemViewAdapter(
            emptyList(),0, { data, position ->  onOfferClick(data,position) },{ data ->  onOfferVerifyAgeClick(data)}
        )
        return HomeOfferNearByYouMainListItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: HomeOfferNearByYouMainListItemViewHolder,
        position: Int
    ) {
        // Each row receives its own inner list of offers plus the shared width and margin.
        holder.bindItems(models[position], width, margin)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    class HomeOfferNearByYouMainListItemViewHolder(private val binding: LayoutHomeOffersNearByYouMainListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(models: List<OffersListViewModel>, width: Int, margin: Int) {
            // The nested list is given the margin on its sides, and its adapter gets width minus
            // margin: a width of 600 with a margin of 20 gives 580. If the adapter is not a
            // HomeOfferNearByYouListItemViewAdapter, nothing is loaded.
            binding.mainRecyclerView.setLeftRightMargin(null, margin, false)
            (binding.mainRecyclerView.adapter as? HomeOfferNearByYouListItemViewAdapter)?.loadData(models,width - margin)
        }
    }
}
