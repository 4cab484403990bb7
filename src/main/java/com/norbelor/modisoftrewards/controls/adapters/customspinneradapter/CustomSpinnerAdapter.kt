/*
 * Spinner adapter that shows a string array in rows inflated from layout_spinner_item. Each row's
 * TextView is reused through a holder stored in the view tag. When hasPlaceholder is true, row 0
 * is drawn in the placeholder color and reported as disabled so it cannot be chosen. Every other
 * row gets the regular text color and, if bgColor is set, that background.
 */
package com.norbelor.modisoftrewards.controls.adapters.customspinneradapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.placeholderColor
import com.norbelor.modisoftrewards.extensions.textColor

class CustomSpinnerAdapter(
    val context: Context,
    var listItems: Array<String>,
    var bgColor: Int?,
    /** False when row 0 is the first real item, as when the drop-down has no hint. */
    val hasPlaceholder: Boolean = true
) :
    BaseAdapter() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val vh: ItemRowHolder
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            view =
                mInflater.inflate(R.layout.layout_spinner_item, parent, false)
            vh = ItemRowHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ItemRowHolder
        }

        vh.label.text = listItems[position]

        // Row 0, when a placeholder, is drawn in the placeholder color and never gets bgColor.
        when {
            position == 0 && hasPlaceholder -> {
                vh.label.setTextColor(context.placeholderColor())
            }
            else -> {
                bgColor?.let { vh.label.setBackgroundColor(it) }
                vh.label.setTextColor(context.textColor())
            }
        }
        return view
    }

    private class ItemRowHolder(row: View?) {
        /**
         * The layout must contain a TextView with the id android.R.id.text1, or the cast throws.
         */
        val label: TextView = row?.findViewById<View>(android.R.id.text1) as TextView
    }

    override fun getItem(position: Int): Any {
        return listItems[position]
    }

    override fun getCount(): Int {
        return listItems.size
    }

    /**
     * Every row reports id 0, so ids never tell items apart.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun isEnabled(position: Int): Boolean {
        return when {
            // With hasPlaceholder true, position 0 gives false and position 3 falls through to
            // BaseAdapter, which gives true; with it false, row 0 is enabled like any other.
            position == 0 && hasPlaceholder -> false
            else -> super.isEnabled(position)
        }
    }
}
