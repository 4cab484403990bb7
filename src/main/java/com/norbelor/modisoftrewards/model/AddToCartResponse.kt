package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a cart change: the cart line's id and the whole cart after the change. A change that
 * clashes with a cart at another store or order type fails with existingCartInfo set.
 */
class AddToCartResponse(
    @SerializedName("CartID")
    val cartId: Long,
    @SerializedName("ExistingCartInfo")
    val existingCartInfo: ExistingCartInfo?,
    @SerializedName("RewardCart")
    val rewardCartModel: RewardCartModel?
) : GenericResponse() {
    constructor() : this(0, null, null)
}
