/*
 * An item row in the deal list; index keys its group in selectionDetail.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

import com.norbelor.modisoftrewards.model.Item

class ApplyDealItemModel(
    val index : Int, val item: Item ) {
}
