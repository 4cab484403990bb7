package com.norbelor.modisoftrewards.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal grid (GridLayoutManager.HORIZONTAL) of rows rows, which fills each
 * column top to bottom: position 0 and 1 are column 0 with two rows. Items get horizontalSpacing
 * between columns and verticalSpacing between rows; edgeSpacing goes round the outside.
 */
class HorizontalGridItemDecoration(
    private val rows: Int,//How many rows
    private val edgeSpacing: Int,//Outside margin
    private val horizontalSpacing: Int,//Between columns
    private val verticalSpacing: Int//Between rows
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A rows value of 0 throws ArithmeticException.
        val row = position % rows
        val column = position / rows
        val lastColumn = (state.itemCount - 1) / rows

        outRect.left = if (column == 0) edgeSpacing else horizontalSpacing
        outRect.right = if (column == lastColumn) edgeSpacing else 0
        outRect.top = if (row == 0) edgeSpacing else verticalSpacing
        outRect.bottom = if (row == rows - 1) edgeSpacing else 0
    }
}
