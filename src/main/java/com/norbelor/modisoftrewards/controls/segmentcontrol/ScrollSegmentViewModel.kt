/*
 * Holds a segment's id, which selection matches against, and its display name.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

data class ScrollSegmentViewModel(
    var id: Long,
    var name: String
)
