package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * A card saved in the customer's payment profile; pkId is sent with an order paid by card.
 * cardNumber is masked by the server.
 */
class MSCard(
    @SerializedName("PKID")
    val pkId: Long,
    @SerializedName("AcctType")
    val acctType: String,
    @SerializedName("CardNumber")
    val cardNumber: String,
    @SerializedName("Expiry")
    val expiry: String,
    @SerializedName("IsDefault")
    val isDefault: Boolean
) {
    constructor() : this(0, "", "", "", false)
}
