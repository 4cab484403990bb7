package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.net.Uri

/**
 * One segment. A title takes precedence over an image; a null selected title or image falls back
 * to the normal one.
 */
data class SegmentControlItem(
    var normalTitle: String?,
    var selectedTitle: String?,
    var normalImage: Uri?,
    var selectedImage: Uri?
)
