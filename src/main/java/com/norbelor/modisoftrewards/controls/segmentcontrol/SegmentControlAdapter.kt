/*
 * Renders a row of segment cells from a shared SegmentControlModel and reports selection changes
 * through callback. The model is the single source of truth. This adapter and the hosting view
 * both write selectedPosition, itemWidth and itemHeight, and every bind reads them, so any change
 * is shown by calling reloadList to rebind all cells. Selection enters either by a tap wired in
 * onBindViewHolder or by selectSegment. Both set selectedPosition, rebind and invoke callback with
 * the new index and item.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutSegmentControlItemBinding
import com.norbelor.modisoftrewards.extensions.blackColor
import com.norbelor.modisoftrewards.extensions.borderThemeColor
import com.norbelor.modisoftrewards.extensions.grayColor
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.screenBgColor
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themeSecondaryColor
import com.norbelor.modisoftrewards.extensions.transparentColor
import com.norbelor.modisoftrewards.extensions.whiteColor
import com.norbelor.modisoftrewards.module.msresources.MSResources

class SegmentControlAdapter(
    val model: SegmentControlModel,
    val callback: (Int, SegmentControlItem) -> Unit
) : RecyclerView.Adapter<SegmentControlAdapter.SegmentControlViewHolder>() {

    class SegmentControlViewHolder(private val binding: LayoutSegmentControlItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(itemModel: SegmentControlItem, model: SegmentControlModel, selected: Boolean) {
            // Size is applied on every bind, not only at creation, because the hosting view
            // rewrites itemWidth and itemHeight during measurement and recycled holders must pick
            // up the new size.
            itemView.layoutParams = ViewGroup.LayoutParams(model.itemWidth, model.itemHeight)
            val context = itemView.context
            // These defaults stay in force for any theme that is neither First nor Second. The
            // text sizes come out the same in every branch: 15 on a phone and 18 otherwise.
            var screenBg = context.screenBgColor()
            var unselectedTextColor = context.grayColor()
            var selectedTextColor = context.blackColor()
            var borderColor = context.borderThemeColor()
            var transparent = context.transparentColor()
            var primary = context.themePrimaryColor()
            var selectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
            var regularStyle = MSResources.appRegularFontStyle()
            var unselectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
            var boldStyle = MSResources.appBoldFontStyle()

            if (model.theme == EnumSegmentViewTheme.First) {
                screenBg = context.screenBgColor()
                unselectedTextColor = context.textColor()
                selectedTextColor = context.themePrimaryColor()
                borderColor = context.borderThemeColor()
                transparent = context.transparentColor()
                primary = context.themePrimaryColor()

                selectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
                regularStyle = MSResources.appRegularFontStyle()
                unselectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
                boldStyle = MSResources.appBoldFontStyle()
            } else if (model.theme == EnumSegmentViewTheme.Second) {
                // Second inverts the scheme: the cell is filled with the primary color, and the
                // selected title and the underline turn white.
                screenBg = context.themePrimaryColor()
                unselectedTextColor = context.themeSecondaryColor()
                selectedTextColor = context.whiteColor()
                borderColor = context.borderThemeColor()
                transparent = context.transparentColor()
                primary = context.whiteColor()

                selectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
                regularStyle = MSResources.appRegularFontStyle()
                unselectedTextSize = if (MSResources.isPhone()) { 15.0F } else { 18.0F }
                boldStyle = MSResources.appBoldFontStyle()
            }

            itemView.setBackgroundColor(screenBg)
            binding.viewBorderLine.setBackgroundColor(borderColor)

            // A title takes precedence over an image
            itemModel.normalTitle?.let { normalTitle ->
                binding.segmentImageView.setGoneState(true)
                binding.segmentTextView.setGoneState(false)
                // A selected cell falls back to normalTitle when it has no selectedTitle.
                binding.segmentTextView.text = if (selected) {
                    itemModel.selectedTitle ?: itemModel.normalTitle
                } else {
                    itemModel.normalTitle
                }

                binding.segmentTextView.setTextColor(if (selected) {
                    selectedTextColor
                } else {
                    unselectedTextColor
                })

                // apply returns the non-null text view, so the elvis branch below runs only when
                // normalTitle is null and never because of this block's result.
                binding.segmentTextView.apply {
                    textSize = if (selected) {
                        selectedTextSize
                    } else {
                        unselectedTextSize
                    }
                    setTextAppearance(if (selected) {
                        boldStyle
                    } else {
                        regularStyle
                    })
                }
            } ?: itemModel.normalImage?.let { normalImage ->
                binding.segmentImageView.setGoneState(false)
                binding.segmentTextView.setGoneState(true)
                // Same fallback as titles: selectedImage when selected and present, otherwise
                // normalImage.
                binding.segmentImageView.setImageURI(if (selected) {
                    itemModel.selectedImage ?: itemModel.normalImage
                } else {
                    itemModel.normalImage
                })
            }

            // The selected cell hides its border line and paints the bottom bar in primary.
            // Unselected cells show the border and leave the bottom bar transparent, so at most
            // one underline is visible per row.
            if (selected) {
                binding.viewBorderLine.setGoneState(true)
                binding.viewBottom.setBackgroundColor(primary)
            } else {
                binding.viewBorderLine.setGoneState(false)
                binding.viewBottom.setBackgroundColor(transparent)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadList() {
        // Rebinds every cell, since a selection change affects both the old and the new cell and a
        // size change affects all of them.
        notifyDataSetChanged()
    }

    /**
     * Does nothing when itemAtIndex yields no item. Otherwise it fires callback even when index is
     * already selected, unlike a tap. Here callback runs before the rebind, so it sees the new
     * selectedPosition while the old visuals are still shown.
     */
    fun selectSegment(index: Int) {
        model.items.itemAtIndex(index)?.let { segmentItem ->
            model.selectedPosition = index
            callback(model.selectedPosition, segmentItem)
            reloadList()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentControlViewHolder {
        val binding = LayoutSegmentControlItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Sized from the model at creation; bindItems repeats this for later size changes.
        binding.root.layoutParams = ViewGroup.LayoutParams(model.itemWidth, model.itemHeight)
        return SegmentControlViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SegmentControlViewHolder, position: Int) {
        // The listener is replaced on every bind and captures this bind's position, which stays
        // current because reloadList rebinds every cell after each change. A tap on the already
        // selected segment is ignored; otherwise the rebind happens before callback.
        holder.itemView.setOnClickListener {
            if (model.selectedPosition != position) {
                model.selectedPosition = position
                reloadList()
                callback(model.selectedPosition, model.items[position])
            }
        }
        // Exactly one cell is drawn selected when selectedPosition is within range, and none
        // otherwise.
        holder.bindItems(model.items[position], model, position == model.selectedPosition)
    }

    override fun getItemCount(): Int {
        return model.items.count()
    }
}
