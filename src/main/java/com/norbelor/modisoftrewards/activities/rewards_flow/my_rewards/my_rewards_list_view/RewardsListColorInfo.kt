/*
 * Holds colour attribute ids for a rewards list style and resolves three of them to colour values
 * through MSResources against a given context.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import android.content.Context
import com.norbelor.modisoftrewards.module.msresources.MSResources

class RewardsListColorInfo(
    val bgColor: Int,
    val bgColor2: Int,
    val textColor: Int,
    val buttonColor: Int,
    val buttonTextColor: Int,
    val errorIcon: Int,
    val distanceIcon: Int ) {

    /**
     * The stored values are attribute ids and are resolved against the passed context's theme on
     * each call.
     */
    fun getBgColorValue(context: Context): Int {
        return MSResources.colorAttribute(context, bgColor)
    }

    fun getBgColor2Value(context: Context): Int {
        return MSResources.colorAttribute(context, bgColor2)
    }

    fun getTextColorValue(context: Context): Int {
        return MSResources.colorAttribute(context, textColor)
    }
}
