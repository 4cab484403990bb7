package com.norbelor.modisoftrewards.controls.custom_map_view

/**
 * What the map screen gets: its title and the map's pins.
 */
class CustomMapViewModel(val title: String, val mapViewModel: MapViewModel)
