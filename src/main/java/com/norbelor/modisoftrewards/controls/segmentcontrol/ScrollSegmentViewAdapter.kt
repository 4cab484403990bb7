/*
 * Binds segment models to rows that show each name. The row whose id equals selectedId is drawn
 * bold, in the theme's primary color, with its bottom border shown. updateViewModels and
 * reloadList both rebind every row through notifyDataSetChanged, which is how a selection change
 * reaches all rows.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutScrollSegmentListItemViewBinding
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ScrollSegmentViewAdapter(
    var models: List<ScrollSegmentViewModel>,
    var selectedId: Long?,
    val rowCallback: ((model: ScrollSegmentViewModel) -> Unit),
) : RecyclerView.Adapter<ScrollSegmentViewAdapter.ScrollSegmentViewHolder>() {

    class ScrollSegmentViewHolder(
        private val binding: LayoutScrollSegmentListItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(model: ScrollSegmentViewModel, selectedId: Long?) {
            binding.segmentNameTextView.text = model.name
            // A row counts as unselected when selectedId is null or differs from its id. The same
            // test sets the font, the color and the border.
            val font = if (selectedId == null || model.id != selectedId)
                MSResources.appRegularFontStyle() else MSResources.appBoldFontStyle()
            binding.segmentNameTextView.setTextAppearance(font)
            binding.segmentNameTextView.setTextColor(
                if (selectedId == null || model.id != selectedId)
                    itemView.context.textColor() else itemView.context.themePrimaryColor()
            )
            binding.bottomBorderView.setGoneState(selectedId == null || model.id != selectedId)
        }
    }

    fun updateViewModels(models: List<ScrollSegmentViewModel>) {
        this.models = models
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ScrollSegmentViewHolder {
        val view = LayoutScrollSegmentListItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ScrollSegmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScrollSegmentViewHolder, position: Int) {
        // The listener captures the position at bind time. A tap stores the new selectedId before
        // calling rowCallback, then rebinds all rows so the previous selection loses its
        // highlight.
        holder.itemView.setOnClickListener {
            selectedId = models[position].id
            rowCallback.invoke(models[position])
            reloadList()
        }
        holder.bindItems(models[position], selectedId)
    }

    override fun getItemCount(): Int {
        // The row count follows models, so an empty list shows no rows.
        return models.count()
    }
}
