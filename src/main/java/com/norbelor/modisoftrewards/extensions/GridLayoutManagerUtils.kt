package com.norbelor.modisoftrewards.extensions

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object GridLayoutManagerUtils {

    /**
     * True when the view's item is in the same row (span group) as the adapter's last item, so
     * items that span several columns count right. Without a GridLayoutManager only the last item
     * is on the last row.
     */
    fun isOnLastRow(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || itemCount == 0) return false
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return position == itemCount - 1
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount)
    }
}
