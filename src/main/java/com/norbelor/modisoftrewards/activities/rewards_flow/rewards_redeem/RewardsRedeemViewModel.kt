package com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem

import com.norbelor.modisoftrewards.model.Store

/**
 * What the redeem screen gets under "KeyViewModel": the store to redeem at, with the customer's
 * rewards balance there.
 */
class RewardsRedeemViewModel(
    val store: Store
)
