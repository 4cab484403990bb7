/*
 * Groups a list of deals under one tab's name and id.
 */
package com.norbelor.modisoftrewards.model

class DealTypeBaseRendererModel(
	val deals: List<Deal>,
	val tabName: String,
	val tabId: Int
)
