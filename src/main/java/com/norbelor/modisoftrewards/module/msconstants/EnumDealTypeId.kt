/*
 * Names the server's deal type ids, and get turns any id not listed into None.
 */
package com.norbelor.modisoftrewards.module.msconstants

/**
 * Server ids of Deal.dealTypeId.
 */
enum class EnumDealTypeId(val value: Long) {
    None(0),
    Loyalty(1),
    Promotions(2),
    Combo(3),
    Coupons(4),
    Campaign(5);

    companion object {
        private val map = values().associateBy(EnumDealTypeId::value)

        /**
         * For example, id 9 gives None, never null.
         */
        fun get(value: Long): EnumDealTypeId = map[value] ?: None
    }
}
