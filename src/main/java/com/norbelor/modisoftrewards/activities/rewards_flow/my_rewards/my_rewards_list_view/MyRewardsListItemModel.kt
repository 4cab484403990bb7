package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * Model class for my rewards list item view
 */
class MyRewardsListItemModel(
    var column: Int, var itemIndex: Int, val tokenModel: TokenModel, val storeName: String,
    val distance: String, val deal: Deal
)
