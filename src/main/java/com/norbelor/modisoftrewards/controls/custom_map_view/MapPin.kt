package com.norbelor.modisoftrewards.controls.custom_map_view

/**
 * One place shown on the map: its title and address under it, its coordinates, and a tag (-1 when
 * the pin stands for no list row).
 */
class MapPin(
    val title: String,
    val subtitle: String,
    val latitude: Double,
    val longitude: Double,
    val tag: Int
)
