package com.norbelor.modisoftrewards.extensions

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.R

fun RecyclerView.drawVerticalSeparator(
        context: Context,
        theme: Boolean = true,
) {
    // The theme flag chooses between the two divider drawables; if the lookup returns null, no
    // decoration is added.
    val dividerDrawable = ContextCompat.getDrawable(context,
            if (theme) R.drawable.horizontal_divider_theme else R.drawable.horizontal_divider)
    dividerDrawable?.let {
        // VERTICAL orientation places the divider between items stacked top to bottom, drawn as
        // horizontal lines.
        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        dividerItemDecoration.setDrawable(it)
        addItemDecoration(dividerItemDecoration)
    }
}

fun RecyclerView.scrollToTop() {
    // Does nothing when no layout manager is set.
    layoutManager?.scrollToPosition(0)
}

fun <T : RecyclerView> T.removeItemDecorations() {
    // Removing index 0 over and over avoids index shifts and stops once no decorations are left.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
