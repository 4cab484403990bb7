/*
 * Shows the tip choices as a segmented control built from the view model's cart tip details, with
 * a sign label that reads "%" for percent tips and "$" otherwise. Each updateView call removes the
 * previous group from the back view and builds a new one. It then restores the view model's
 * selected index and forwards later position changes through onTipSelected.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.confirm_order_list_items.co_tip_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderViewModel
import com.norbelor.modisoftrewards.databinding.LayoutCoTipListItemViewBinding
import com.norbelor.modisoftrewards.extensions.applyTheme
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.MSSegmentedControlTheme
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msresources.MSResources

class COTipListItemView : LinearLayout {
    private lateinit var binding: LayoutCoTipListItemViewBinding
    /**
     * Receives the zero-based index of the chosen segment, which matches the order of
     * tipAmountDetails. It is read when the change happens, so it may be assigned before or after
     * updateView.
     */
    var onTipSelected: ((Int) -> Unit)? = null

    private val tipTypeSignTextView get() = binding.tipTypeSignTextView
    private val segmentedButtonGroupBackView get() = binding.segmentedButtonGroupBackView

    private var segmentedButtonGroup: SegmentedButtonGroup? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutCoTipListItemViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
    }


    fun updateView(vm: ConfirmOrderViewModel) {
        val cartModel = vm.rewardCartModel
        // A null cart gives an empty list, so the group is built with no buttons, and
        // isTipInPercent falls back to false, showing "$".
        val tipAmountDetails = cartModel?.tipAmountDetails ?: emptyList()
        val isTipInPercent = cartModel?.isTipInPercent ?: false
        tipTypeSignTextView.text = if (isTipInPercent) "%" else "$"
        val segmentedButtons = tipAmountDetails.map { getSegment(it.text) }
        val currentSegmentedButtonGroup = segmentedButtonGroup
        // Removing the old group first keeps repeated updates from stacking several groups inside
        // the back view.
        if (currentSegmentedButtonGroup != null) {
            segmentedButtonGroupBackView.removeView(currentSegmentedButtonGroup)
        }
        segmentedButtonGroup = null
        // getSegmentGroup has already attached the new group to the back view before any buttons
        // are added.
        val segmentedButtonGroup = getSegmentGroup()
        segmentedButtons.forEach {
            segmentedButtonGroup.addView(it)
        }
        segmentedButtonGroup.applyTheme(context, MSSegmentedControlTheme.First, segmentedButtons, null, null)
        // The selection is set without animation; for example, currentSelectedIndex 1 with three
        // tips highlights the second button.
        segmentedButtonGroup.setPosition(vm.currentSelectedIndex, false)
        this.segmentedButtonGroup = segmentedButtonGroup
        this.segmentedButtonGroup?.setOnPositionChangedListener {position ->
            this.onTipSelected?.invoke(position)
        }
    }

    /**
     * Builds an empty group with no ripple, a 28 dp radius on both the group and its selected
     * button, and a 300 ms selection animation. It attaches the group so that the width fills the
     * back view and the height wraps its content.
     */
    private fun getSegmentGroup(): SegmentedButtonGroup {
        val segmentedButtonGroup = SegmentedButtonGroup(context)
        segmentedButtonGroup.setRipple(false)
        segmentedButtonGroup.setRadius(MSResources.dpToPx(28.0).toInt())
        segmentedButtonGroup.setSelectedButtonRadius(MSResources.dpToPx(28.0).toInt())
        segmentedButtonGroup.selectionAnimationDuration = 300
        segmentedButtonGroupBackView.addView(segmentedButtonGroup)
        // addView without params assigned default layout params, so this value is non-null only
        // because the group was attached first.
        val params = segmentedButtonGroup.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        segmentedButtonGroup.requestLayout()
        return segmentedButtonGroup
    }

    /**
     * Each button has zero width and weight 1, so the segments share the row in equal parts. The
     * height is 32 dp on phones and 40 dp otherwise.
     */
    private fun getSegment(text: String): SegmentedButton {
        val heightDp = if (MSResources.isPhone()) 32.0 else 40.0
        val height = MSResources.dpToPx(heightDp).toInt()
        val segment = SegmentedButton(context)
        segment.text = text
        segment.updatePadding(6, 6, 6, 6, true)
        segment.layoutParams = LayoutParams(0, height, 1f)
        return segment
    }


}
