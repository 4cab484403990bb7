/*
 * Holds one chosen modifier of a cart item and turns it into a request map.
 */
package com.norbelor.modisoftrewards.model

class ModifierAddModel(val modifierKey: Long, val uniqueId: String, val sequenceNo: Int, var quantity: Long, val price: Double) {
    fun recalculateQty(oldParentQty: Long, newParentQty: Long) {
        // Integer division scales the quantity: 3 at parent 2 moved to parent 5 gives 15/2 = 7.
        // oldParentQty must not be 0.
        quantity = ((newParentQty * quantity) / oldParentQty)
    }

    fun createRequestData(): MutableMap<String, Any> {
        // sequenceNo is sent as ItemOrder and price as Fee.
        return mutableMapOf(
            "ItemKey" to modifierKey,
            "UniqueId" to uniqueId,
            "ItemOrder" to sequenceNo,
            "Quantity" to quantity,
            "Fee" to price,
        )
    }
}
