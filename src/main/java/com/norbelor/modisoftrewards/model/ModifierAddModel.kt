package com.norbelor.modisoftrewards.model

class ModifierAddModel(val itemKey: Long, val uniqueId: String, val itemOrder: Int, var quantity: Long, val fee: Double) {
    fun recalculateQty(oldParentQty: Long, newParentQty: Long) {
        // Multiplies before dividing, with Long truncation: quantity 3 going from parent 2 to 5
        // gives 15 / 2 = 7. An oldParentQty of zero throws ArithmeticException.
        quantity = ((newParentQty * quantity) / oldParentQty)
    }

    fun createRequestData(): MutableMap<String, Any> {
        return mutableMapOf(
            "ItemKey" to itemKey,
            "UniqueId" to uniqueId,
            "ItemOrder" to itemOrder,
            "Quantity" to quantity,
            "Fee" to fee,
        )
    }
}
