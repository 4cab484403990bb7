package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.redeem_rewards_confirmation

/**
 * Holds the cart total shown by the redeem confirmation sheet.
 */
class RedeemRewardsConfirmationViewModel (
val cartTotal: Double
)
