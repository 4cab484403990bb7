/*
 * Gives each app type a numeric id and looks constants up by that id, returning None for unknown
 * numbers.
 */
package com.norbelor.modisoftrewards.module.app_type_configuration_manager

enum class EnumAppType(var value: Long) {
    None(0),
    Cartzie(5),
    Gama(3),
    RoyalsLiquor(6),
    MovementRewards(8),
    StarmartRewards(9);

    companion object {
        private val map = values().associateBy(EnumAppType::value);
        fun get(number: Long) = map[number] ?: None;
    }
}
