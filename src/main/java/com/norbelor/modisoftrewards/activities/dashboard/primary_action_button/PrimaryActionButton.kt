/*
 * Styles a button with a rounded background. Theme color attributes are resolved to colors through
 * MSResources and applied by roundedAllCorner. The default look uses bgColor, or a bordered
 * reverse look when isReverse is set, and the configure methods swap in fixed alternative looks.
 * Drawing is posted so it runs after layout, when height is known.
 */
package com.norbelor.modisoftrewards.activities.dashboard.primary_action_button

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.roundedAllCorner
import com.norbelor.modisoftrewards.module.msresources.MSResources

class PrimaryActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatButton(context, attrs, defStyleAttr) {
    private var isCustom = false
    var isReverse = false
    /**
     * Holds a theme attribute id, not a resolved color, and assigning it redraws at once with the
     * current height.
     */
    var bgColor = R.attr.theme_primary_action_button_background_color
        set(value) {
            field = value
            drawBackGround()
        }

    init {
        // isCustom is still false here because configure methods can only run after construction,
        // so this default draw is always queued; it is posted first, so a style posted later by a
        // configure method is drawn over it.
        if (!isCustom) {
            post {
                drawBackGround()
            }
        }
    }

    fun configureAsThemeColorActionButtonBordered() {
        isCustom = true
        setTextColor(
            MSResources.colorAttribute(context, R.attr.theme_primary_action_button_background_color)
        )
        post {
            // The radius is half the laid-out height, giving fully round ends: a 96 px tall button
            // gets 48 px corners.
            drawBackGround(
                R.attr.transparent_color,
                1F,
                MSResources.colorAttribute(context, R.attr.theme_primary_action_button_background_color),
                (height / 2.0).toFloat()
            )
        }
    }

    fun configureAsBlackActionButtonRounded() {
        isCustom = true
        setTextColor(
            MSResources.colorAttribute(context, R.attr.white_color)
        )
        post {
            drawBackGround(R.attr.black_color, null, null, (height / 2.0).toFloat())
        }
    }

    fun configureAsThemePrimaryBgColorButton() {
        isCustom = true
        setTextColor(
            MSResources.colorAttribute(context, R.attr.theme_primary_bg_color_button_text_color)
        )
        post {
            drawBackGround(
                R.attr.theme_primary_bg_color_button_background_color,
                null,
                null,
                (height / 2.0).toFloat()
            )
        }
    }


    fun resetBackGroundColor() {
        this.bgColor = R.attr.theme_primary_action_button_background_color
    }

    private fun drawBackGround() {
        val color =
            if (isReverse) R.attr.theme_primary_action_button_reverse_background_color else this.bgColor
        // The reverse look draws a border of width 2 in the reverse text color, and the normal
        // look has no border.
        val strokeWidth = if (isReverse) 2F else null
        val strokeColor =
            if (isReverse) MSResources.colorAttribute(context, R.attr.theme_primary_action_button_reverse_text_color) else null
        drawBackGround(
            color,
            strokeWidth,
            strokeColor,
            (height / 2.0).toFloat()
        )
    }

    private fun drawBackGround(
        bgColor: Int?,
        strokeWidth: Float?,
        strokeColor: Int?,
        cornerRadius: Float
    ) {
        // A null attribute is passed on as null rather than resolved; any other attribute id is
        // resolved against this view's theme.
        val bgColorCurrent = when (bgColor) {
            null -> null
            else -> {
                MSResources.colorAttribute(context, bgColor)
            }
        }
        this.roundedAllCorner(
            bgColor = bgColorCurrent,
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor,
            cornerRadiusInDp = false
        )
    }
}
