package com.norbelor.modisoftrewards.controls.custom_map_view

/**
 * The pins a map shows.
 */
class MapViewModel(val pins: List<MapPin>)
