/*
 * Holds eight transaction summary amounts as ready-to-show strings, so any number formatting
 * happens before construction.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

data class TransactionDetailSummaryModel(val discountAmountString: String, val subTotalAmountString: String, val tipAmountString: String, val feesAndTaxAmountString: String, val couponAmountString: String, val earnedAmountString: String, val redeemedAmountString: String, val totalAmountString: String)
