package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the customer's earned or redeemed rewards; count is the total over all pages.
 */
class RewardsResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("Rewards")
    val rewards: MutableList<RewardsTransactionHistory>
) {
    /**
     * Gson uses this when present, so absent fields keep zero and an empty list that later pages
     * can be added to.
     */
    constructor() : this(0, mutableListOf())
}
