/*
 * Outer horizontal adapter that turns each chunk of reward models into one column page with a
 * nested vertical list. onCreateViewHolder builds the page at the current width, adds bottom
 * spacing between cells and attaches a fresh HomeMyRewardsListItemViewAdapter. Binding only pushes
 * that chunk's models and the margin into the page's existing inner adapter. Claim taps from the
 * inner adapter go straight to onClaimClick unchanged.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeMyRewardsMainListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeMyRewardsMainListItemViewAdapter(
    var models: List<List<MyRewardsListItemModel>>,
    var width: Int,
    var margin: Int,
    val onClaimClick: (MyRewardsListItemModel, Int) -> Unit
) : RecyclerView.Adapter<HomeMyRewardsMainListItemViewAdapter.HomeMyRewardsMainListItemViewHolder>() {
    fun loadData(models: List<List<MyRewardsListItemModel>>, width: Int) {
        this.width = width
        this.models = models
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMyRewardsMainListItemViewHolder {
        val binding = LayoutHomeMyRewardsMainListItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The width is read only when a holder is created, so holders built before a width change
        // keep the old size. This is why the caller detaches and reattaches the adapter when the
        // width changes.
        binding.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(
            parent.context,
            RecyclerView.VERTICAL, false)
        // Adds bottom spacing of 5 dp on phones or 10 dp otherwise under the cells stacked in a
        // column.
        binding.mainRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect().apply {
            this.bottom = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt()
        }, 1, false))
        // Each page owns its own inner adapter, created once here and then reused every time the
        // page is rebound.
        binding.mainRecyclerView.adapter = HomeMyRewardsListItemViewAdapter(
            models = emptyList(),
            onClaimClick = { model, position ->
                onClaimClick(model, position)
            }
        )

        return HomeMyRewardsMainListItemViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: HomeMyRewardsMainListItemViewHolder, position: Int) {
        holder.bindItems(models[position], width, margin)
    }

    override fun getItemCount() = models.size

    class HomeMyRewardsMainListItemViewHolder(private val binding: LayoutHomeMyRewardsMainListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The margin is applied again on each bind because page views are recycled between
         * positions.
         */
        fun bindItems(models: List<MyRewardsListItemModel>, width: Int, margin: Int) {
            binding.mainRecyclerView.setLeftRightMargin(null, margin, false)
            (binding.mainRecyclerView.adapter as? HomeMyRewardsListItemViewAdapter)?.loadData(models)
        }
    }
}
