/*
 * Builds the apply-deal body: each ApplyDealItem becomes an item key, quantity and modifier data
 * map under DealItems, beside order type and address data.
 */
package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString

class ApplyDealRequest(
    val tokenModel: TokenModel,
    val applyDealItems: List<ApplyDealItem>,
    val msAddress: MSAddress,
    val orderTypeId: Long
) {
    /**
     * The map becomes a string through objectToPrettyJsonString; tokenModel is not written into
     * it.
     */
    fun createRequestData(): String {
        return mutableMapOf(
            "DealItems" to this.applyDealItems.map { applyDealItem ->
                mutableMapOf(
                    "ItemKey" to applyDealItem.itemKey,
                    "Quantity" to applyDealItem.quantity,
                    "Modifiers" to applyDealItem.modifiers.map { modifier->
                        modifier.createRequestData()
                    }
                )
            },
            "OrderTypeId" to this.orderTypeId,
            "Address" to this.msAddress.createRequestData()
        ).objectToPrettyJsonString()
    }
}
