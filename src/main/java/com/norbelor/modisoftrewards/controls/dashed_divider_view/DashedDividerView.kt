package com.norbelor.modisoftrewards.controls.dashed_divider_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

import kotlin.math.ceil

/**
 * A horizontal dashed line across the middle of the view, in the border theme colour until
 * updateColor changes it.
 */
class DashedDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = MSResources.dpToPx(1.0).toFloat()
        // 4dp dashes with 4dp gaps
        val dash = MSResources.dpToPx(4.0).toFloat()
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
        color = MSResources.colorAttribute(context, R.attr.border_theme_color)
    }

    fun updateColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * Wrapped, the view is as tall as the line.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lineHeight = ceil(paint.strokeWidth).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(lineHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
