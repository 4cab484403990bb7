/*
 * Sets per-item spacing for RecyclerView lists and grids from one margin Rect. Left and right are
 * split by column so that gaps between columns come out even, and top is set either on the first
 * row or on every later row depending on includeEdge. Bottom spacing can be left off the last row,
 * which is found through GridLayoutManagerUtils for grids and by adapter position for other
 * layouts.
 */
package com.norbelor.modisoftrewards.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerMarginItemDecoration(
    private val mRect: Rect,//Margin of all items
    val spanCount: Int,//How many columns
    val includeEdge: Boolean,//this margin is by grid count OR edge
    val includeBottom: Boolean? = true
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLastItem: Boolean = position == state.itemCount - 1
        val layoutManager = parent.layoutManager
        val isLastRow = when (layoutManager) {
            is GridLayoutManager -> {
                GridLayoutManagerUtils.isOnLastRow(view, parent)
            }
            else -> isLastItem
        }

        // Column comes from adapter position alone, so it assumes each item takes one span.
        val column = position % spanCount // item column

        if (includeEdge) {//Edge
            // Example with spanCount 3 and left/right 30: columns 0, 1 and 2 get left 30, 20, 10
            // and right 10, 20, 30, so each inner gap adds up to 30 and both outer edges get 30.
            outRect.left = mRect.left - column * mRect.left / spanCount
            outRect.right = (column + 1) * mRect.right / spanCount
            if (position < spanCount) { // top edge
                outRect.top = mRect.top
            }
        } else {//By Grid
            // Same case in grid mode: left works out to 0, 10, 20 and right to 20, 10, 0, and then
            // the check below raises every right that is not 0 to the full 30.
            outRect.left = column * mRect.left / spanCount
            outRect.right = mRect.right - (column + 1) * mRect.right / spanCount
            if (outRect.right > 0) {
                outRect.right = mRect.right
            }
            if (position >= spanCount) {
                outRect.top = mRect.top // item top
            }
        }
        // Only an explicit false skips the last row's bottom; both true and null go to the else
        // branch and give every item the full bottom margin.
        if (includeBottom == false) {//Bottom
            outRect.bottom = if (!isLastRow) mRect.bottom else 0;//item bottom everyone beside the last row
        } else {
            outRect.bottom = mRect.bottom
        }
    }
}
