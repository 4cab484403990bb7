/*
 * A BaseAdapter version of the punch card counter cell, where each position maps straight to a
 * model index. getView reuses convertView when one is given and finds the achieved, pending and
 * end views by id on every call. It sets them all invisible, then reveals the one that matches the
 * model's status and its place in the list.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager

class MyPunchCardCounterGridAdapter(var models: List<MyPunchCardCounterModel>) : BaseAdapter() {
    override fun getCount(): Int {
        return models.size
    }

    /**
     * No item is returned here, so callers must read models directly by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        var rowView: View? = convertView
        // The layout is inflated only when no recycled view is supplied; a reused view keeps its
        // old indicator state, which the steps below clear.
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.context).inflate(R.layout.layout_my_punch_card_counter_list_item_view, parent, false)
        }

        val model = models[position]

        rowView?.findViewById<MaterialCardView>(R.id.achieved_view)?.setInvisibleState(true)
        rowView?.findViewById<MaterialCardView>(R.id.pending_view)?.setInvisibleState(true)

        val counterTextView = rowView?.findViewById<TextView>(R.id.counter_text_view)
        val endView = rowView?.findViewById<MaterialCardView>(R.id.end_view)
        endView?.setCardBackgroundColor(AppTypeConfigurationManager.getPunchCardEndViewBgColor(parent.context))
        endView?.setInvisibleState(true)
        counterTextView?.text = "${model.count}"
        if (model.enumMyPuchCardCounterStatus == EnumMyPuchCardCounterStatus.Achieved) {
            rowView?.findViewById<MaterialCardView>(R.id.achieved_view)?.setInvisibleState(false)
        } else {
            // The last model, when it is not achieved, shows the end view in place of pending.
            if (models.itemAtIndex(position + 1) == null) {
                endView?.setInvisibleState(false)
            }else{
                rowView?.findViewById<MaterialCardView>(R.id.pending_view)?.setInvisibleState(false)
            }
        }

        return rowView

    }
}
