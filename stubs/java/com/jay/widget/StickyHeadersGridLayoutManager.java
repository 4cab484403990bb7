/*
 * Stand-in for the StickyHeaders library (com.jay.widget), which no registry here serves: a plain
 * GridLayoutManager for an adapter that marks its headers. The header rows lay out and scroll with
 * the grid; they are not pinned to the top.
 */
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersGridLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeaders>
        extends GridLayoutManager {

    public StickyHeadersGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
