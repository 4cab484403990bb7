package com.norbelor.modisoftrewards.module.msconstants

/**
 * What a cart or order line linked to a parent line is, as sent in EnumSubItemType.
 */
enum class EnumSubItemType(val value: Long) {
    None(0),
    ModifierItem(1),
    LinkedItem(2),
    PromotionItem(3);

    companion object {
        private val map = values().associateBy(EnumSubItemType::value)

        /**
         * Unknown values fall back to None instead of failing.
         */
        fun get(value: Long): EnumSubItemType = map[value] ?: None
    }
}
