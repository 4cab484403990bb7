package com.norbelor.modisoftrewards.activities.dashboard.image_text_action_button

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.roundedAllCorner
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * A rounded, bordered button with an image before its text.
 */
class ImageTextActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Shows the location image and the track-delivery text. Call after layout: the corner radius
     * is half the height.
     */
    fun createTrackDoordashDeliveryButton() {
        text = MSResources.string(R.string.track_doordash_delivery_text)
        setTextColor(MSResources.colorAttribute(context, R.attr.theme_primary_color))
        setCompoundDrawablesWithIntrinsicBounds(MSResources.resourceAttribute(context, R.attr.location_theme), 0, 0, 0)
        roundedAllCorner(
            MSResources.colorAttribute(context, R.attr.transparent_color),
            height / 2f,
            MSResources.dpToPx(1.0).toFloat(),
            MSResources.colorAttribute(context, R.attr.theme_primary_color)
        )
    }
}
