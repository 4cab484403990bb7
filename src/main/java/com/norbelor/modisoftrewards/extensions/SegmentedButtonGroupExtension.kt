/*
 * Styles a SegmentedButtonGroup and the buttons passed with it according to
 * MSSegmentedControlTheme, setting group background, border and selected background and then each
 * button's colors, text size and typefaces. The First and Second branches are the same except for
 * the border color: First uses the theme primary color and Second uses borderThemeColor. Only
 * buttons in the given list are styled, so the caller must pass every button it wants themed.
 */
package com.norbelor.modisoftrewards.extensions

import android.content.Context

import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.module.msresources.MSResources

//MARK: - Theme
fun SegmentedButtonGroup.applyTheme(
    context: Context,
    theme: MSSegmentedControlTheme,
    buttons: List<SegmentedButton>,
    defaultTextFont: MSFont?,
    selectedTextFont: MSFont?
) {
    if (theme == MSSegmentedControlTheme.First) {
        val primaryTextColor = context.themePrimaryTextColor()
        setBackground(0)
        // The border width is 1 dp turned into pixels and cut down to an Int.
        setBorder(MSResources.dpToPx(1.0).toInt(), context.themePrimaryColor(), 0, 0)
        setSelectedBorder(0, 0, 0, 0)
        setSelectedBackgroundColor(context.themePrimaryColor())
        buttons.forEach {
            it.setSelectedTextColor(primaryTextColor)
            it.setTextColor(context.textColor())
            // Text size comes from defaultTextFont, or 14 on a phone and 16 otherwise when it is
            // null; for example, a null font on a tablet gives 16f, which is then converted to
            // pixels. Selected text uses this same size, because selectedTextFont gives only the
            // typeface.
            it.setTextSize(MSResources.textSizeInPx((defaultTextFont?.size ?: if (MSResources.isPhone()) 14f else 16f)))
            it.setTextTypeface(
                    defaultTextFont?.typeFace ?: MSResources.appSemiBoldTypeface()
            )
            // With no selected font given, selected text falls back to the app semi-bold typeface,
            // the same fallback as unselected text.
            it.setSelectedTextTypeface(selectedTextFont?.typeFace ?: MSResources.appSemiBoldTypeface())
        }

    } else if (theme == MSSegmentedControlTheme.Second) {
        val primaryTextColor = context.themePrimaryTextColor()
        setBackground(0)
        setBorder(MSResources.dpToPx(1.0).toInt(), context.borderThemeColor(), 0, 0)
        setSelectedBorder(0, 0, 0, 0)
        setSelectedBackgroundColor(context.themePrimaryColor())
        buttons.forEach {
            it.setSelectedTextColor(primaryTextColor)
            it.setTextColor(context.textColor())
            it.setTextSize(MSResources.textSizeInPx((defaultTextFont?.size ?: if (MSResources.isPhone()) 14f else 16f)))
            it.setTextTypeface(
                    defaultTextFont?.typeFace ?: MSResources.appSemiBoldTypeface()
            )
            it.setSelectedTextTypeface(selectedTextFont?.typeFace ?: MSResources.appSemiBoldTypeface())
        }
    }
}
