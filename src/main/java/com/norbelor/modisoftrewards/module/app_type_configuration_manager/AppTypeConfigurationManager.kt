/*
 * Maps the one configured app type to per-app settings: legal page URLs, logo rectangles, list and
 * offer color sets, the punch-card end color, tagline visibility and sign-in identifiers. Every
 * getter reads enumAppType, which turns the fixed appType number into a constant through
 * EnumAppType.get. It then picks a value with a when over that constant, so changing appType
 * switches all of these settings together. Nothing is cached or stored, so each call recomputes
 * its result. The Rect getters also ask MSResources whether the device is a phone.
 */
package com.norbelor.modisoftrewards.module.app_type_configuration_manager

import android.content.Context
import android.graphics.Rect

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.RewardsListColorInfo
import com.norbelor.modisoftrewards.extensions.greenColor
import com.norbelor.modisoftrewards.extensions.redColor
import com.norbelor.modisoftrewards.extensions.remainder
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

object AppTypeConfigurationManager {

    /**
     * Fixed at RoyalsLiquor, so every per-app branch below resolves with that value.
     */
    val appType: Long get() { return EnumAppType.RoyalsLiquor.value }
    /**
     * This is re-resolved on every access. A number with no matching constant would resolve to
     * None and land in every else branch.
     */
    private val enumAppType : EnumAppType
    get() = EnumAppType.get(appType)

    // region terms & privacy url
    val privacyUrl : String
        get() = when(enumAppType) {
            // Cartzie and None have no branch of their own here, so both get the main privacy
            // page.
            EnumAppType.Gama -> "https://loyalty-app.example/home/client_a_privacy"
            EnumAppType.RoyalsLiquor -> "https://loyalty-app.example/home/client_b_privacy"
            EnumAppType.MovementRewards -> "https://loyalty-app.example/home/client_c_privacy"
            EnumAppType.StarmartRewards -> "https://loyalty-app.example/home/client_d_privacy"
            else -> "https://loyalty-app.example/home/main_privacy"
        }

    val termsUrl : String
        get() = when(enumAppType) {
            // This splits the same way as privacyUrl, so Cartzie and None fall through to the main
            // terms page.
            EnumAppType.Gama -> "https://loyalty-app.example/home/client_a_terms"
            EnumAppType.RoyalsLiquor -> "https://loyalty-app.example/home/client_b_terms"
            EnumAppType.MovementRewards -> "https://loyalty-app.example/home/client_c_terms"
            EnumAppType.StarmartRewards -> "https://loyalty-app.example/home/client_d_terms"
            else -> "https://loyalty-app.example/home/main_terms"
        }
    // endregion

    // Login Screen Logo
    val loginScreenLogoRect : Rect
        get() = when (enumAppType) {
            // Rect takes left, top, right and bottom. On a phone, RoyalsLiquor gets Rect(0, 10,
            // 115, 110), a 115 by 100 box starting 10 down. Otherwise it gets 165 by 133, starting
            // 20 down.
            EnumAppType.Gama -> if (MSResources.isPhone()) Rect(0, 5, 149, 70) else Rect(0, 30, 213, 100)
            EnumAppType.RoyalsLiquor -> if (MSResources.isPhone()) Rect(0, 10, 115, 110) else Rect(0, 20, 165, 153)
            EnumAppType.MovementRewards -> if (MSResources.isPhone()) Rect(0, 20, 70, 70) else Rect(0, 30, 100, 100)
            EnumAppType.StarmartRewards -> if (MSResources.isPhone()) Rect(0, 10, 80, 80) else Rect(0, 20, 130, 130)
            else -> if (MSResources.isPhone()) Rect(0, 30, 160, 44) else Rect(0, 50, 305, 80)
        }

    // Accounts Rewards Banner Logo size
    val rewardsBannerLogoSizeForAccountsPage : Rect
        get() = when (enumAppType) {
            // These use the same left, top, right and bottom order with no phone split. The
            // RoyalsLiquor entry is 30 wide but only 7 high (13 to 20).
            EnumAppType.Gama -> Rect(0, 12, 23, 23)
            EnumAppType.RoyalsLiquor -> Rect(0, 13, 30, 20)
            EnumAppType.MovementRewards -> Rect(0, 13, 20, 20)
            EnumAppType.StarmartRewards -> Rect(0, 13, 20, 20)
            else -> Rect(0, 13, 21, 21)
        }

    // My Rewards & Offers--color manager
	fun getRewardsListColorInfo(content: Context, enumDealTypeId: EnumDealTypeId, index : Int): RewardsListColorInfo {
        // An index of exactly 1000 skips the positional cycle and picks colors by deal type, with
        // Loyalty getting its own set. Every other index cycles by position.
        return if (index == 1000)
        {
            // With appType fixed as it is, this check is false and the else branch runs.
            if (enumAppType == EnumAppType.Cartzie)
            {
                when (enumDealTypeId) {
                    EnumDealTypeId.Loyalty -> RewardsListColorInfo(R.attr.app_theme_color_3, R.attr.app_theme_color_4, R.attr.white_color, R.attr.white_color, R.attr.app_theme_color_3, R.drawable.info_2_white, R.drawable.flag_white)
                    else -> RewardsListColorInfo(R.attr.app_theme_color_5, R.attr.app_theme_color_6, R.attr.white_color, R.attr.white_color, R.attr.app_theme_color_5, R.drawable.info_2_white, R.drawable.flag_white)
                }
            }
            else
            {
                when (enumDealTypeId) {
                    EnumDealTypeId.Loyalty -> RewardsListColorInfo(R.attr.app_theme_color_5, R.attr.app_theme_color_6, R.attr.text_color_3, R.attr.white_color, R.attr.theme_primary_color, R.drawable.info_2_gray, R.drawable.flag_gray)
                    else -> RewardsListColorInfo(R.attr.app_theme_color_1, R.attr.app_theme_color_2, R.attr.text_color_3, R.attr.white_color, R.attr.theme_primary_color, R.drawable.info_2_gray, R.drawable.flag_gray)
                }
            }
        }
        else
        {
            // Colors cycle through three themes by list position
            if (enumAppType == EnumAppType.Cartzie)
            {
                // A remainder of 1 gives theme colors 5 and 6, and 2 gives 3 and 4. Any other
                // result gives 1 and 2.
                when (remainder(index, 3)) {
                    1 -> RewardsListColorInfo(R.attr.app_theme_color_5, R.attr.app_theme_color_6, R.attr.white_color, R.attr.white_color, R.attr.app_theme_color_5, R.drawable.info_2_white, R.drawable.flag_white)
                    2 -> RewardsListColorInfo(R.attr.app_theme_color_3, R.attr.app_theme_color_4, R.attr.white_color, R.attr.white_color, R.attr.app_theme_color_3, R.drawable.info_2_white, R.drawable.flag_white)
                    else -> RewardsListColorInfo(R.attr.app_theme_color_1, R.attr.app_theme_color_2, R.attr.white_color, R.attr.white_color, R.attr.app_theme_color_1, R.drawable.info_2_white, R.drawable.flag_white)
                }
            }
            else
            {
                // This follows the same cycle as the Cartzie branch, but the fifth argument stays
                // theme_primary_color instead of repeating the first color. The text and drawables
                // stay gray rather than white.
                when (remainder(index, 3)) {
                    1 -> RewardsListColorInfo(R.attr.app_theme_color_5, R.attr.app_theme_color_6, R.attr.text_color_3, R.attr.white_color, R.attr.theme_primary_color, R.drawable.info_2_gray, R.drawable.flag_gray)
                    2 -> RewardsListColorInfo(R.attr.app_theme_color_3, R.attr.app_theme_color_4, R.attr.text_color_3, R.attr.white_color, R.attr.theme_primary_color, R.drawable.info_2_gray, R.drawable.flag_gray)
                    else -> RewardsListColorInfo(R.attr.app_theme_color_1, R.attr.app_theme_color_2, R.attr.text_color_3, R.attr.white_color, R.attr.theme_primary_color, R.drawable.info_2_gray, R.drawable.flag_gray)
                }
            }
        }
    }

    /**
     * Returns attribute ids for background and text, plus a ribbon drawable id. Deal types other
     * than Loyalty, Promotions, Combo and Coupons get a null drawable, so callers must handle a
     * missing ribbon.
     */
    fun getOffersListColorInfo(enumDealTypeId: EnumDealTypeId): Triple<Int, Int, Int?>
    {
        // Background color, text color and ribbon drawable for an offer, by deal type
        return if (enumAppType == EnumAppType.Cartzie)
        {
            when (enumDealTypeId) {
                EnumDealTypeId.Loyalty -> Triple(R.attr.app_theme_color_3, R.attr.white_color, R.drawable.client_theme_ribbon_loyalty)
                // Promotions and Combo share this entry, so both show the promo ribbon.
                EnumDealTypeId.Promotions, EnumDealTypeId.Combo -> Triple(R.attr.app_theme_color_7, R.attr.white_color, R.drawable.client_theme_ribbon_promo)
                EnumDealTypeId.Coupons -> Triple(R.attr.app_theme_color_5, R.attr.white_color, R.drawable.client_theme_ribbon_coupon)
                else -> Triple(R.attr.text_color, R.attr.text_color_reverse, null)
            }
        }
        else
        {
            when (enumDealTypeId) {
                // In this branch the text is black_color, and the backgrounds come from theme
                // colors 6, 4 and 2.
                EnumDealTypeId.Loyalty -> Triple(R.attr.app_theme_color_6, R.attr.black_color, R.drawable.client_theme_ribbon_loyalty)
                EnumDealTypeId.Promotions, EnumDealTypeId.Combo -> Triple(R.attr.app_theme_color_4, R.attr.black_color, R.drawable.client_theme_ribbon_promo)
                EnumDealTypeId.Coupons -> Triple(R.attr.app_theme_color_2, R.attr.black_color, R.drawable.client_theme_ribbon_coupon)
                else -> Triple(R.attr.text_color, R.attr.text_color_reverse, null)
            }
        }
    }

    fun getPunchCardEndViewBgColor(context: Context) : Int {
        // Only Cartzie gets green. Every other type, RoyalsLiquor included, gets red.
        return if (enumAppType == EnumAppType.Cartzie)
            context.greenColor()
        else
            context.redColor()
    }

    // Should show tagline
    fun shouldShowTagline() : Boolean {

        // Only these three types hide the tagline, while None, Cartzie and Gama show it. The fixed
        // RoyalsLiquor value makes this return false.
        return when (enumAppType) {
            EnumAppType.RoyalsLiquor -> false
            EnumAppType.MovementRewards -> false
            EnumAppType.StarmartRewards -> false
            else -> true
        }
    }

    /**
     * This is read from a string resource, so unlike the Apple id it does not branch on app type.
     */
    fun getGoogleAndroidWebClientId() : String {
        return MSResources.string(R.string.google_android_web_client_id)
    }

    fun getAppleSignInClientId() : String {
        // Every constant except None has its own id here, so only None reaches the else branch.
        return when (enumAppType) {
            EnumAppType.Gama -> "APPLE_SIGN_IN_CLIENT_ID_A"
            EnumAppType.RoyalsLiquor -> "APPLE_SIGN_IN_CLIENT_ID_B"
            EnumAppType.MovementRewards -> "APPLE_SIGN_IN_CLIENT_ID_C"
            EnumAppType.StarmartRewards -> "APPLE_SIGN_IN_CLIENT_ID_D"
            EnumAppType.Cartzie -> "APPLE_SIGN_IN_CLIENT_ID_MAIN"
            else -> {""}
        }
    }

    fun getAppleSignRedirectUri() : String {
        // The redirect is built by NorbelorApiService from the app type, so per-app logic for this
        // value lives in that service.
        return NorbelorApiService.createAppleSignInRedirectUri(enumAppType)
    }
}
