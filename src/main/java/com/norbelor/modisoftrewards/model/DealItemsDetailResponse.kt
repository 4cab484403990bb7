/*
 * Pairs a view-only flag with the deal's item groups, defaulting to false and an empty list.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/* Get Deal Items Details response object */
class DealItemsDetailResponse(
	@SerializedName("IsViewOnlyDeal") val isViewOnlyDeal: Boolean,
	@SerializedName("Deals") var dealItemsDetails: List<DealItemsDetail>){

	constructor(): this(false, emptyList())
}
