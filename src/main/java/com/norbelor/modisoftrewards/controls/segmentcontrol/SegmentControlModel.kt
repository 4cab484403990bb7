package com.norbelor.modisoftrewards.controls.segmentcontrol

/**
 * What SegmentControlAdapter draws. itemWidth and itemHeight start at 0 and are set by
 * SegmentControlView on every measure pass.
 */
data class SegmentControlModel(
    val items: List<SegmentControlItem>,
    var selectedPosition: Int,
    var itemWidth: Int,
    var itemHeight: Int,
    val theme: EnumSegmentViewTheme
)
