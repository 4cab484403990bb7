/*
 * Extension functions on View that restyle, resize, space and enable a view in place. The border
 * helper passes a fixed stroke to roundedAllCorner, which builds a Material shape drawable and
 * sets it as the background. The size, margin and padding setters take nullable values where null
 * leaves that side as it is, and inDP sends each value through dpToPx first. handleDoubleClick
 * pairs an immediate action with a delayed re-enable posted through msRunOnMainWithDelay. No
 * function keeps state between calls.
 */
package com.norbelor.modisoftrewards.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.norbelor.modipos.extensions.msRunOnMainWithDelay
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

fun View.addDefaultBorder(
    bgColor: Int?, cornerRadius: Float, strokeColor: Int?, cornerRadiusInDp: Boolean = false
) {
    // The stroke is always 1 dp, and cornerRadiusInDp is passed through so the radius is read in
    // the same units the caller chose.
    this.roundedAllCorner(bgColor, cornerRadius, MSResources.dpToPx(1.0).toFloat(), strokeColor, cornerRadiusInDp)
}

fun View.roundedAllCorner(bgColor: Int?, cornerRadius: Float, strokeWidth: Float?, strokeColor: Int?, cornerRadiusInDp: Boolean = false) {
    try {
        // With cornerRadiusInDp the radius is converted by MSResources.dpToPx; otherwise it is
        // taken as pixels.
        val cr: Number = if (cornerRadiusInDp) MSResources.dpToPx(cornerRadius.toDouble()) else cornerRadius
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(
            CornerFamily.ROUNDED, cr.toFloat()
        ).build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // A null bgColor falls back to the theme's transparent_color attribute, so the view gets a
        // border without a fill.
        shapeDrawable.fillColor =
            ColorStateList.valueOf(bgColor ?: MSResources.colorAttribute(context, R.attr.transparent_color))

        // Stroke width is optional; the stroke color alone enables the border
        if (strokeColor != null) {
            strokeWidth?.let {
                shapeDrawable.strokeWidth = it
            }
            shapeDrawable.setStrokeColor(ColorStateList.valueOf(strokeColor))
        }
        // The background is assigned only as the last step, so if an earlier step throws, the view
        // keeps its previous background.
        background = shapeDrawable

    } catch (e: Exception) {
        print(e.message)
    }
}

fun View.updateBackground(gd: Drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        background = gd
    } else {
        @Suppress("DEPRECATION")
        setBackgroundDrawable(gd)
    }
}

fun View.enableDisableView(enable: Boolean) {
    this.enableDisableView(enable, true)
}

fun View.enableDisableView(enable: Boolean, withAlpha: Boolean) {
    // A disabled view is drawn at 40% opacity.
    val activateAlpha: Float = if (enable) 1.0F else 0.4F
    // The enabled state is handed to enableDisableViewGroup only for a ViewGroup; alpha is changed
    // on the receiver only when withAlpha is true.
    if (this is ViewGroup) this.enableDisableViewGroup(enable)
    if(withAlpha) this.alpha = activateAlpha
}

// Blocks further clicks until the delay has passed
fun View.handleDoubleClick(delayMillis: Long? = null, f: () -> Unit) {
    isClickable = false
    // The action runs synchronously while the view is not clickable.
    f()
    // A null delay falls back to 500 ms before the view becomes clickable again.
    msRunOnMainWithDelay(delayMillis ?: 500L) { isClickable = true }
}

fun View.setGoneState(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

fun View.setInvisibleState(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.hideKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The receiver's window token picks the window whose soft keyboard is hidden.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setWidthHeight(w: Int?, h: Int?, inDP: Boolean) {
    val layoutParams = this.layoutParams
    w?.let {
        layoutParams.width = if (inDP) dpToPx(context, it).toInt() else it
    }

    h?.let {
        layoutParams.height = if (inDP) dpToPx(context, it).toInt() else it
    }
    // Assigning layoutParams back to itself requests a new layout, so the width and height changed
    // in place take effect.
    this.layoutParams = this.layoutParams
}

fun View.setLeftRightMargin(left: Int?, right: Int?, inDP: Boolean) {
    this.setLeftRightTopBottomMargin(left, null, right, null, inDP)
}

fun View.setTopBottomMargin(top: Int?, bottom: Int?, inDP: Boolean) {
    this.setLeftRightTopBottomMargin(null, top, null, bottom, inDP)
}

fun View.setLeftRightTopBottomMargin(left: Int?, top: Int?, right: Int?, bottom: Int?, inDP: Boolean) {
    val layoutParams = this.layoutParams

    // Only LinearLayout.LayoutParams are edited; under any other layout params type, every margin
    // argument is ignored.
    val marginParams = if (layoutParams is LinearLayout.LayoutParams) layoutParams else null
    top?.let {
        if (marginParams != null) {
            marginParams.topMargin = if (inDP) dpToPx(context, it).toInt() else it
        }
    }

    bottom?.let {
        if (marginParams != null) {
            marginParams.bottomMargin = if (inDP) dpToPx(context, it).toInt() else it
        }
    }

    left?.let {
        if (marginParams != null) {
            marginParams.leftMargin = if (inDP) dpToPx(context, it).toInt() else it
        }
    }

    right?.let {
        if (marginParams != null) {
            marginParams.rightMargin = if (inDP) dpToPx(context, it).toInt() else it
        }
    }

    // Assigning the params again requests a layout so the new margins are applied.
    if (marginParams != null) this.layoutParams = marginParams
}

fun View.updatePadding(left: Int?, top: Int?, right: Int?, bottom: Int?, inDP: Boolean) {

    // A null side keeps its current padding. For example, updatePadding(8, null, null, null,
    // false) sets the left padding to 8 px and leaves the other three unchanged.
    val finalPadLeft = left?.let { if (inDP) dpToPx(context, it).toInt() else it } ?: paddingLeft
    val finalPadTop = top?.let { if (inDP) dpToPx(context, it).toInt() else it } ?: paddingTop
    val finalPadRight = right?.let { if (inDP) dpToPx(context, it).toInt() else it } ?: paddingRight
    val finalPadBottom = bottom?.let { if (inDP) dpToPx(context, it).toInt() else it } ?: paddingBottom

    this.setPadding(finalPadLeft, finalPadTop, finalPadRight, finalPadBottom)
}
