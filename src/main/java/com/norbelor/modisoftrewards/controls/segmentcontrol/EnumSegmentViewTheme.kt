package com.norbelor.modisoftrewards.controls.segmentcontrol

/**
 * Colours of a SegmentControlView: First draws on the screen background with theme-coloured
 * selected text, Second on the theme primary colour with white selected text.
 */
enum class EnumSegmentViewTheme {
    First,
    Second
}
