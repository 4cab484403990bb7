package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

/**
 * One group heading in the apply-deal list. index is the selectionDetail key shared with the
 * group's ApplyDealItemModel rows.
 */
class ApplyDealHeaderModel(
    val index : Int, val name: String ) {
}
