/*
 * Gson model of one transaction with an optional order, store, cashier and tender text, whose
 * earned and redeemed amounts are formatted for display with a dollar symbol.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.toAmountString

class TransactionDetails(
	@SerializedName("OrderHistory")
	val order: Order?,

	@SerializedName("EarnedAmount")
	val earnedAmount: Double,

	@SerializedName("RedeemedAmount")
	val redeemedAmount: Double,

	@SerializedName("StoreDetails")
	val storeDetails: String,

	@SerializedName("TxnID")
	val txnId: Int,

	@SerializedName("TranDate")
	val tranDateStr: String,

	@SerializedName("Cashier")
	val cashier: String,

	@SerializedName("Tender")
	val tender: String
) {
	/**
	 * Empty defaults for creation without arguments; order is the only nullable field, so it
	 * defaults to null.
	 */
	constructor() : this(order = null, earnedAmount = 0.0, redeemedAmount = 0.0, storeDetails = "", txnId = 0, tranDateStr = "", cashier = "", tender = "")

	fun earnedAmountString(): String {
		return earnedAmount.toAmountString(includeDollarSymbol = true)
	}

	fun redeemedAmountString(): String {
		return redeemedAmount.toAmountString(includeDollarSymbol = true)
	}
}
