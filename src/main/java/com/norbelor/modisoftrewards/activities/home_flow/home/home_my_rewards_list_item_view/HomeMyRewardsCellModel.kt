/*
 * Holds the reward items that HomeMyRewardsListItemView.loadData arranges into scrolling columns.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view

import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel

data class HomeMyRewardsCellModel (
    val models: List<MyRewardsListItemModel>
)
