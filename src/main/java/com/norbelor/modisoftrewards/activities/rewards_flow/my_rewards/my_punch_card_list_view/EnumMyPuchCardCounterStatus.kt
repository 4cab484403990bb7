/*
 * Two states a punch card counter cell can show: pending or achieved.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

enum class EnumMyPuchCardCounterStatus {
    Pending,
    Achieved
}
