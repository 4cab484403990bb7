package com.norbelor.modisoftrewards.module.msconstants

/**
 * How many items a modifier group asks for, as sent in ModifierGroup's CustomerItemType.
 */
enum class EnumCustomerItemType(val value: Int) {
    Exactly(1),
    MoreThan(2),
    UpTo(3),
    Between(4);

    companion object {
        private val map = values().associateBy(EnumCustomerItemType::value)

        /**
         * Null for an unknown value, so the caller can choose its own fallback.
         */
        fun get(value: Int): EnumCustomerItemType? = map[value]
    }
}
