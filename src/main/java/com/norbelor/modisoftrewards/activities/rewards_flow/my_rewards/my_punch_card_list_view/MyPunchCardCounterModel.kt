/*
 * Data behind one punch card counter cell: its number and its status.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

data class MyPunchCardCounterModel(
    val count: Long,
    val enumMyPuchCardCounterStatus: EnumMyPuchCardCounterStatus
)
