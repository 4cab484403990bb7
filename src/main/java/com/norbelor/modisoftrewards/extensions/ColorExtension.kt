/*
 * Extension functions on Context that resolve the app's theme colour attributes to colour ints
 * through MSResources.colorAttribute. Most take no arguments and read a single attribute. The rest
 * pick the attribute from their input: a rotating index for reward gradients and store logo
 * backgrounds, an order status, a chart bar type number or a tag type. Every function resolves
 * against the Context it is called on, so the same call can yield different colours under
 * different themes.
 */
package com.norbelor.modisoftrewards.extensions

import android.content.Context

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumTagType
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**Returns a color from the çontext*/


fun Context.themePrimaryColor() = MSResources.colorAttribute(this, R.attr.theme_primary_color)

fun Context.themePrimaryTextColor() =
    MSResources.colorAttribute(this, R.attr.theme_primary_text_color)

fun Context.themeSecondaryColor() =
    MSResources.colorAttribute(this, R.attr.theme_secondary_color)

fun Context.themeSecondaryActionButtonTextColor() =
    MSResources.colorAttribute(this, R.attr.theme_secondary_action_button_text_color)


fun Context.screenBgColor() = MSResources.colorAttribute(this, R.attr.screen_background_color)
fun Context.screenBgColorSecond() =
    MSResources.colorAttribute(this, R.attr.screen_background_second_color)

fun Context.screenBgColorGeneric() =
    MSResources.colorAttribute(this, R.attr.screen_background_generic)


/**
 * textColor, textColor2 and textColor3 read three separate attributes, numbered to match the
 * attribute names.
 */
fun Context.textColor() = MSResources.colorAttribute(this, R.attr.text_color)

fun Context.textColor2() = MSResources.colorAttribute(this, R.attr.text_color_2)

fun Context.textColor3() = MSResources.colorAttribute(this, R.attr.text_color_3)

fun Context.grayColor() = MSResources.colorAttribute(this, R.attr.gray_color)

fun Context.borderThemeColor() = MSResources.colorAttribute(this, R.attr.border_theme_color)

fun Context.placeholderColor() = MSResources.colorAttribute(this, R.attr.placeholder_color)

fun Context.redColor() = MSResources.colorAttribute(this, R.attr.red_color)

fun Context.greenColor() = MSResources.colorAttribute(this, R.attr.green_color)

fun Context.yellowColor() = MSResources.colorAttribute(this, R.attr.yellow_color)

fun Context.appThemeColor1() = MSResources.colorAttribute(this, R.attr.app_theme_color_1)

fun Context.appThemeColor2() = MSResources.colorAttribute(this, R.attr.app_theme_color_2)

fun Context.appThemeColor3() = MSResources.colorAttribute(this, R.attr.app_theme_color_3)

fun Context.appThemeColor4() = MSResources.colorAttribute(this, R.attr.app_theme_color_4)

fun Context.appThemeColor5() = MSResources.colorAttribute(this, R.attr.app_theme_color_5)

fun Context.appThemeColor6() = MSResources.colorAttribute(this, R.attr.app_theme_color_6)

fun Context.appThemeColor7() = MSResources.colorAttribute(this, R.attr.app_theme_color_7)

fun Context.transparentColor() = MSResources.colorAttribute(this, R.attr.transparent_color)

fun Context.blackColor() = MSResources.colorAttribute(this, R.attr.black_color)

fun Context.whiteColor() = MSResources.colorAttribute(this, R.attr.white_color)

fun Context.controlsDisableBackgroundColor() = MSResources.colorAttribute(this, R.attr.controls_disable_background_color)

/**
 * Rotates through three two-stop gradients by index % 3, so positions 0, 1, 2, 3, 4 get pink,
 * blue, purple, pink, blue. A negative index gives a negative remainder in Kotlin (-1 % 3 == -1),
 * which falls to the else branch and returns purple.
 */
fun Context.getMyRewardsGradientColors(index: Int): IntArray {
    return when (index % 3) {
        0 -> {
            // Each array holds the start colour first and the end colour second.
            intArrayOf(
                //first gradient color
                MSResources.colorAttribute(this, R.attr.gradient_pink_first_color),

                //last gradient color
                MSResources.colorAttribute(this, R.attr.gradient_pink_second_color)
            )
        }
        1 -> {
            intArrayOf(
                //first gradient color
                MSResources.colorAttribute(this, R.attr.gradient_blue_first_color),

                //last gradient color
                MSResources.colorAttribute(this, R.attr.gradient_blue_second_color)
            )
        }
        else -> {
            intArrayOf(
                //first gradient color
                MSResources.colorAttribute(this, R.attr.gradient_purple_first_color),

                //last gradient color
                MSResources.colorAttribute(this, R.attr.gradient_purple_second_color)
            )
        }
    }
}


/**
 * Cycles four background attributes by index % 4: index 6 gives remainder 2 and
 * store_logo_background_3. Negative indices give negative remainders and land in else, returning
 * store_logo_background_4.
 */
fun Context.getStoreLogoBackGroundwColor(index: Int): Int {
    return MSResources.colorAttribute(
        this, when (index % 4) {
            0 -> {
                R.attr.store_logo_background_1
            }

            1 -> {
                R.attr.store_logo_background_2
            }

            2 -> {
                R.attr.store_logo_background_3
            }

            else -> {
                R.attr.store_logo_background_4
            }
        }
    )
}

/**
 * This when is an expression with no else, so it must cover every enum constant, and adding a
 * constant requires a new branch here. New, OrderReady and None share green, Completed is yellow
 * and Cancelled is red.
 */
fun Context.getOrderStatusTypeColor(enumOrderStatusTypeId: EnumOrderStatusTypeId): Int {
    return when (enumOrderStatusTypeId) {
        EnumOrderStatusTypeId.New -> {
            greenColor()
        }

        EnumOrderStatusTypeId.Completed -> {
            yellowColor()
        }

        EnumOrderStatusTypeId.Cancelled -> {
            redColor()
        }

        EnumOrderStatusTypeId.OrderReady -> {
            greenColor()
        }

        EnumOrderStatusTypeId.None -> {
            greenColor()
        }
    }
}

/**
 * Returns null for any type other than 1, 2 or 3, for example 0 or 4, so callers must handle a
 * missing colour.
 */
fun Context.getChartBarColor(type: Int): Int? {
    return when (type) {
        1 -> MSResources.colorAttribute(this, R.attr.chart_balance_bar_color)
        2 -> MSResources.colorAttribute(this, R.attr.chart_earned_bar_color)
        3 -> MSResources.colorAttribute(this, R.attr.chart_redeemed_bar_color)
        else -> null
    }
}

/**
 * Exhaustive over the two tag types. tagBakgroundColor and tagBorderColor below follow the same
 * Required/Optional split, so a tag's text, fill and border colours come from the same group of
 * attributes.
 */
fun Context.tagTextColor(enumTagType: EnumTagType) = when (enumTagType) {
    EnumTagType.Required -> {
        MSResources.colorAttribute(this, R.attr.tag_required_text_color)
    }

    EnumTagType.Optional -> {
        MSResources.colorAttribute(this, R.attr.tag_optional_text_color)
    }
}

fun Context.tagBakgroundColor(enumTagType: EnumTagType) = when (enumTagType) {
    EnumTagType.Required -> {
        MSResources.colorAttribute(this, R.attr.tag_required_background_color)
    }

    EnumTagType.Optional -> {
        MSResources.colorAttribute(this, R.attr.tag_optional_background_color)
    }
}

fun Context.tagBorderColor(enumTagType: EnumTagType) = when (enumTagType) {
    EnumTagType.Required -> {
        MSResources.colorAttribute(this, R.attr.tag_required_border_color)
    }

    EnumTagType.Optional -> {
        MSResources.colorAttribute(this, R.attr.tag_optional_border_color)
    }
}
