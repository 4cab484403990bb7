/*
 * A button that is never focusable and can restyle itself as a pill.
 * configureAsActionButtonRounded resolves theme color attributes for the text and background,
 * falling back to the black and white attributes. It then hands the background to the
 * roundedAllCorner extension with a radius of half the current height.
 */
package com.norbelor.modisoftrewards.controls.action_buttons

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.roundedAllCorner
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MSActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        // Set once at construction; no code here turns focus back on.
        isFocusable = false
    }

    fun configureAsActionButtonRounded(backgroundColor: Int?, titleTextColor: Int?) {
        setTextColor(
            MSResources.colorAttribute(
                context,
                titleTextColor ?: R.attr.black_color
            )
        )

        // The radius is read from the height at call time. Before layout the height is 0, so the
        // corners stay square; a 48px-high button gets a 24f radius.
        drawBackGround(
            height / 2f,
            backgroundColor ?: R.attr.white_color,
            null,
            null
        )
    }

    private fun drawBackGround(
        cornerRadius: Float,
        backgroundColor: Int?,
        strokeWidth: Float?,
        strokeColor: Int?
    ) {
        // backgroundColor is an attribute id resolved here, and null passes through as null. The
        // stroke values are null on the rounded path.
        this.roundedAllCorner(
            backgroundColor?.let {
                MSResources.colorAttribute(
                    context,
                    it
                )
            },
            cornerRadius, strokeWidth, strokeColor, false
        )
    }
}
