/*
 * Maps the server's numeric order status ids to named values, with unlisted ids read back as None.
 */
package com.norbelor.modisoftrewards.module.msconstants

/**
 * Server ids of an order's status.
 */
enum class EnumOrderStatusTypeId(val value: Long) {
    None(0),
    New(1),
    OrderReady(2),
    Completed(3),
    Cancelled(4);

    companion object {
        private val map = values().associateBy(EnumOrderStatusTypeId::value)

        /**
         * An id not listed above, e.g. 7, gives None instead of failing.
         */
        fun get(value: Long): EnumOrderStatusTypeId = map[value] ?: None
    }
}
