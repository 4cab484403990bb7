package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

/**
 * Model class for my rewards list header view
 */
class MyRewardsListHeaderModel(val storeName: String, val storeAddress: String)
