package com.norbelor.modisoftrewards.module.msconstants

/**
 * ByQuantity groups pick each item with a quantity stepper, BySelection groups with a check box or
 * radio button.
 */
enum class EnumModifierGroupType(val value: Int) {
    ByQuantity(1),
    BySelection(2);

    companion object {
        private val map = values().associateBy(EnumModifierGroupType::value)

        /**
         * Null for an unknown value, so the caller can choose its own fallback.
         */
        fun get(value: Int): EnumModifierGroupType? = map[value]
    }
}
