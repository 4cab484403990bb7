/*
 * Outer horizontal adapter in which each item is one column of punch cards with its own vertical
 * list. Each column is built at the adapter's current width and gets an inner adapter that
 * forwards claim taps. Binding passes the column's cards and the margin to that inner adapter.
 * loadData replaces both the columns and the width, but a new width affects only holders created
 * afterwards.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeMyPunchCardMainListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * models holds one inner list per column, as produced by chunked in the home view.
 */
class HomeMyPunchCardMainListItemViewAdapter(var models: List<List<MyPunchCardListModel>>, var width: Int, var margin: Int, val onClaimClick: (MyPunchCardListModel, Int) -> Unit) :
    RecyclerView.Adapter<HomeMyPunchCardMainListItemViewAdapter.HomeMyPunchCardMainListItemViewHolder>() {

    class HomeMyPunchCardMainListItemViewHolder(private val binding: LayoutHomeMyPunchCardMainListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItems(models: List<MyPunchCardListModel>, width: Int, margin: Int) {
            // The margin is applied on every bind because holders are reused for different
            // columns.
            binding.mainRecyclerView.setLeftRightMargin(null, margin, false)
            (binding.mainRecyclerView.adapter as? HomeMyPunchCardListItemViewAdapter)?.loadData(models)
        }
    }

    fun loadData(models: List<List<MyPunchCardListModel>>, width: Int) {
        this.width = width
        this.models = models
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMyPunchCardMainListItemViewHolder {
        val binding = LayoutHomeMyPunchCardMainListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The column's width is set only here; rebinding never resizes it.
        binding.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        // Passes a bottom-only offset of 5dp on phones or 10dp otherwise to the margin decoration
        // for the column's list.
        binding.mainRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect(0, 0, 0, MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt()), RecyclerView.VERTICAL, false))
        // Each holder owns one inner adapter, created once here; claim taps pass straight through
        // to onClaimClick.
        binding.mainRecyclerView.adapter = HomeMyPunchCardListItemViewAdapter(emptyList()) { model, index ->
            onClaimClick(model, index)
        }
        return HomeMyPunchCardMainListItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: HomeMyPunchCardMainListItemViewHolder, position: Int) {
        holder.bindItems(models[position], width, margin)
    }
}
