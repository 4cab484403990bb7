package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.redeem_rewards_confirmation

/**
 * Holds the cart total shown by the redeem confirmation sheet, with the rewards balance and the
 * amount the order would redeem of it.
 */
class RedeemRewardsConfirmationViewModel (
val cartTotal: Double,
val rewardsBalance: Double = 0.0,
val redeemAmount: Double = 0.0
)
