/*
 * Labels chart axis positions by exact Float key lookup in the supplied map, and positions with no
 * entry get an empty label.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_header_view

import com.github.mikephil.charting.formatter.ValueFormatter

class RewardsHorizontalBarChartXAxisFormatter(val values: MutableMap<Float, String> ) : ValueFormatter() {


    override fun getFormattedValue(value: Float): String {
        return values[value] ?: ""
    }
}
