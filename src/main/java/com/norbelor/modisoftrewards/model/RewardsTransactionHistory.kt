package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.toAmountString
import java.util.Date

/**
 * One rewards transaction of the customer: rewards earned on a purchase, or redeemed.
 */
class RewardsTransactionHistory(
    @SerializedName("TranID")
    val tranId: Long,
    @SerializedName("TranDate")
    val tranDate: Date?,
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("ClientCode")
    val clientCode: Long,
    @SerializedName("StoreId")
    val storeId: Long,
    @SerializedName("LoyaltyNo")
    val loyaltyNo: Long,
    @SerializedName("Amount")
    val amount: Double
) {
    constructor() : this(0, null, "", 0, 0, 0, 0.0)

    // The store the transaction was made at.
    val tokenModel: TokenModel
        get() = TokenModel(clientCode, storeId)

    fun amountAmountString(): String = amount.toAmountString(true)
}
