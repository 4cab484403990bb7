package com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * A minus button, the quantity and a plus button. A tap only asks for the new quantity through
 * onChangeQty; the owner decides and shows the result with setCurrentQty or one of the configure
 * calls, so a change the owner refuses never shows.
 */
class ChangeQtyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val minusTextView = TextView(context)
    private val qtyTextView = TextView(context)
    private val plusTextView = TextView(context)

    private var qty: Long = 0
    // The lowest quantity minus can ask for.
    private var minQty: Long = 0
    // False while the owner allows no more of this item, e.g. a modifier group that is full.
    private var canIncrease: Boolean = true

    var onChangeQty: ((Long) -> Unit)? = null

    val currentQty: Long get() = qty

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        listOf(minusTextView, qtyTextView, plusTextView).forEach {
            it.gravity = Gravity.CENTER
            it.setTextColor(MSResources.colorAttribute(context, R.attr.text_color))
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        minusTextView.text = "−"
        plusTextView.text = "+"

        minusTextView.setOnClickListener {
            if (qty > minQty) onChangeQty?.invoke(qty - 1)
        }
        plusTextView.setOnClickListener {
            if (canIncrease) onChangeQty?.invoke(qty + 1)
        }
        updateView()
    }

    @JvmName("setOnChangeQtyListener")
    fun setOnChangeQty(onChangeQty: ((Long) -> Unit)?) {
        this.onChangeQty = onChangeQty
    }

    fun setCurrentQty(qty: Long) {
        this.qty = qty
        updateView()
    }

    /**
     * For the item's own quantity: zero is offered only while shouldAllowZero (a new item; an
     * existing cart item keeps at least one).
     */
    fun configureForNewModifiersChangeItemQty(qty: Long, shouldAllowZero: Boolean) {
        minQty = if (shouldAllowZero) 0 else 1
        canIncrease = true
        setCurrentQty(qty)
    }

    /**
     * For a modifier option: it can always go back to zero, and plus works only while canIncrease
     * (its group still takes selections, or the option is not bound to a full group).
     */
    fun configureForNewModifiersChangeQty(qty: Long, isSelected: Boolean, canIncrease: Boolean) {
        minQty = 0
        this.canIncrease = canIncrease
        this.isSelected = isSelected
        setCurrentQty(qty)
    }

    /**
     * Rounds the control and outlines it in the theme's border colour.
     */
    fun drawBorders() {
        val border = GradientDrawable()
        border.cornerRadius = MSResources.dpToPx(16.0).toFloat()
        border.setStroke(MSResources.dpToPx(1.0).toInt(), MSResources.colorAttribute(context, R.attr.border_theme_color))
        background = border
    }

    private fun updateView() {
        qtyTextView.text = qty.toString()
        minusTextView.isEnabled = qty > minQty
        minusTextView.alpha = if (minusTextView.isEnabled) 1.0F else 0.4F
        plusTextView.isEnabled = canIncrease
        plusTextView.alpha = if (plusTextView.isEnabled) 1.0F else 0.4F
    }
}
