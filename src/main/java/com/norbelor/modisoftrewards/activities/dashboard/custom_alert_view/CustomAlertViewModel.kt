package com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view

/**
 * What a CustomAlertView shows. headingImage is the drawable resource shown above the heading
 * (callers pass a theme image, such as R.attr.location_theme resolved). A null button text hides
 * that button.
 */
data class CustomAlertViewModel(
    val heading: String,
    val message: CharSequence,
    val headingImage: Int,
    val cancelButtonText: String?,
    val OKButtonText: String?
)
