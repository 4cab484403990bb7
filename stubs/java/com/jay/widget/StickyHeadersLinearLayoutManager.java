/*
 * Stand-in for the StickyHeaders library (com.jay.widget), which no registry here serves: a plain
 * vertical LinearLayoutManager for an adapter that marks its headers. The header rows lay out and
 * scroll with the list; they are not pinned to the top.
 */
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeaders>
        extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
