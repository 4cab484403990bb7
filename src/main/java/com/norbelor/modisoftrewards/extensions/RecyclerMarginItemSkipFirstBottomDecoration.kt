/*
 * Item spacing that uses the same column-split left and right math as
 * RecyclerMarginItemDecoration, with the top set only on the first row in edge mode or only on
 * later rows in grid mode. A bottom margin is added to every item except adapter position 0, in
 * both modes. Nothing here checks for the last row.
 */
package com.norbelor.modisoftrewards.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerMarginItemSkipFirstBottomDecoration(
        private val mRect: Rect,//Margin of all items
        val spanCount: Int,//How many columns
        val includeEdge: Boolean//this margin is by grid count OR edge
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount // item column

        if (includeEdge) {//Edge
            outRect.left = mRect.left - column * mRect.left / spanCount
            outRect.right = (column + 1) * mRect.right / spanCount
            if (position < spanCount) { // top edge
                outRect.top = mRect.top
            }
            // Position 0 never gets a bottom value from this code, so the first item sits flush
            // with the one below it.
            if (position > 0) {//Bottom
                outRect.bottom = mRect.bottom
            }
        } else {//By Grid
            outRect.left = column * mRect.left / spanCount
            outRect.right = mRect.right - (column + 1) * mRect.right / spanCount
            if (outRect.right > 0) {
                outRect.right = mRect.right
            }
            if (position >= spanCount) {
                if(position > 0)
                outRect.top = mRect.top // item top
            }
            if (position > 0) {//Bottom
                outRect.bottom = mRect.bottom
            }
        }
    }
}
