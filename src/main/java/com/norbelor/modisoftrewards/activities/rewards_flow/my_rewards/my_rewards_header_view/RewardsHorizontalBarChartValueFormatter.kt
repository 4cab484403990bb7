/*
 * Formats bar chart values as amount strings by widening each Float to Double and passing true to
 * toAmountString.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_header_view

import com.github.mikephil.charting.formatter.ValueFormatter
import com.norbelor.modisoftrewards.extensions.toAmountString

class RewardsHorizontalBarChartValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toDouble().toAmountString(true)
    }
}
