/*
 * Builds the add-to-cart request body from item key, quantity, cart ID, order type, the address's
 * request data and each modifier's request data, then turns that map into a string with
 * objectToPrettyJsonString.
 */
package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString

import java.util.ArrayList

class AddToCartRequest(
    val tokenModel: TokenModel,
    val itemKey: Long,
    val quantity: Long,
    var cartId: Long,
    val msAddress: MSAddress,
    val orderTypeId: Long
) {
    /**
     * Starts empty and is read when createRequestData runs, so modifiers must be added before
     * then; tokenModel is never written into the body.
     */
    var modifiers: MutableList<ModifierAddModel> = ArrayList()

    fun createRequestData(): String {
        return mutableMapOf(
            "ItemKey" to this.itemKey,
            "Quantity" to this.quantity,
            "CartID" to this.cartId,
            "OrderTypeId" to this.orderTypeId,
            "Address" to this.msAddress.createRequestData(),
            "Modifiers" to this.modifiers.map { modifier ->
                modifier.createRequestData()
            }
        ).objectToPrettyJsonString()
    }
}
