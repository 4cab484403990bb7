/*
 * Hosts a segmented button group inside the inflated layout's back frame and rebuilds that group
 * on each initButtons call. initButtons turns the labels into equal-width buttons, replaces any
 * previous group, applies the theme and fonts, and picks the starting position. Each position
 * change is passed to the callback stored through setOnSegmentButtonClicked. The callback is read
 * when the change happens, so it can be set before or after initButtons.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.norbelor.modisoftrewards.databinding.LayoutMsSegmentedButtonViewBinding
import com.norbelor.modisoftrewards.extensions.MSSegmentedControlTheme
import com.norbelor.modisoftrewards.extensions.applyTheme
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.MSFont

class MSSegmentedButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated without attaching, so init can add its root as this view's child.
     */
    private val binding: LayoutMsSegmentedButtonViewBinding =
        LayoutMsSegmentedButtonViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var segmentedButtonGroup: SegmentedButtonGroup? = null
    private var onSegmentButtonClicked: ((Int) -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
    }

    private val segmentedButtonGroupBackView: FrameLayout
        get() = this.binding.segmentedButtonGroupBackView

    fun getOnSegmentButtonClicked(): ((Int) -> Unit)? {
        return onSegmentButtonClicked
    }

    fun setOnSegmentButtonClicked(onSegmentButtonClicked: ((Int) -> Unit)?) {
        this.onSegmentButtonClicked = onSegmentButtonClicked
    }

    fun initButtons(
        bts: List<String>,
        selectedPosition: Int,
        theme: MSSegmentedControlTheme,
        defaultTextFont: MSFont?,
        selectedTextFont: MSFont?
    ) {
        // Buttons take their height from the back frame's current height, so they follow that
        // frame's size at call time.
        val btnList = bts.map { it -> getSegment(it) }
        // Removing the old group first keeps repeated calls from stacking groups inside the back
        // frame.
        this.segmentedButtonGroup?.let {
            this.segmentedButtonGroupBackView.removeView(it)
        }
        this.segmentedButtonGroup = null
        val segmentedButtonGroup = getSegmentGroup()
        btnList.forEach { btn ->
            segmentedButtonGroup.addView(btn)
        }
        segmentedButtonGroup.applyTheme(
            context, theme, btnList, defaultTextFont, selectedTextFont
        )
        segmentedButtonGroup.setOnPositionChangedListener { selectedIndex ->
            onSegmentButtonClicked?.invoke(
                selectedIndex
            )
        }
        when {
            // A valid selectedPosition is kept. Otherwise a non-empty list starts at index 0, so
            // position 5 with three labels selects 0. An empty list sets no position.
            bts.itemAtIndex(selectedPosition) != null -> {
                segmentedButtonGroup.setPosition(selectedPosition, false)
            }

            bts.isNotEmpty() -> {
                segmentedButtonGroup.setPosition(0, false)
            }
        }
        this.segmentedButtonGroup = segmentedButtonGroup
    }

    private fun getSegmentGroup(): SegmentedButtonGroup {
        val view = SegmentedButtonGroup(context)
        view.setRipple(false)
        // The radius is half the back frame's height, so 48 px gives 24 and the ends become
        // semicircles.
        view.setRadius(segmentedButtonGroupBackView.height / 2)
        view.setSelectedButtonRadius(segmentedButtonGroupBackView.height / 2)
        view.setSelectionAnimationDuration(300)
        this.segmentedButtonGroupBackView.addView(view)
        // layoutParams exists only after addView, so the group must be added before it is
        // stretched to fill the frame.
        with(view.layoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.requestLayout()
        return view
    }

    private fun getSegment(text: String): SegmentedButton {
        val btHeight = segmentedButtonGroupBackView.height
        val view = SegmentedButton(context)
        view.text = text
        // Zero width with weight 1 shares the row equally, so three buttons each take a third of
        // it.
        view.layoutParams = LayoutParams(
            0, btHeight, 1.0f
        )
        return view
    }
}
