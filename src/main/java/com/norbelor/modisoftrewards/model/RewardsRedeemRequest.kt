package com.norbelor.modisoftrewards.model

/**
 * Redeems amount of the rewards balance at the store tokenModel names.
 */
class RewardsRedeemRequest(val tokenModel: TokenModel, val amount: Double)
