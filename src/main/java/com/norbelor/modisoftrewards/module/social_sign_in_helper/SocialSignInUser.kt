/*
 * Carries profile data from a social sign-in provider. The token, authorization code and
 * private-email flag are set after construction. validate() checks the required fields for each
 * provider and returns a localized error message, or null when the data is complete.
 */
package com.norbelor.modisoftrewards.module.social_sign_in_helper

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

class SocialSignInUser(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String
) {
    var token = ""
    var authorizationCode = ""
    var isPrivateEmail = false

    /**
     * The Apple check also requires token and authorizationCode, which start empty, so set them
     * before calling. For other types only email and userId are checked, and flow is inserted into
     * the format string of the message.
     */
    fun validate(flow: String, type: EnumSocialSignInType): String? {
        return if (type == EnumSocialSignInType.Apple) {
            if (email.isEmpty() || userId.isEmpty() || token.isEmpty() || authorizationCode.isEmpty()) {
                return MSResources.string(R.string.apple_id_detail_error_message)
            }
            return null
        } else {
            if (email.isEmpty() || userId.isEmpty()) {
                return String.format(MSResources.string(R.string.social_sign_in_email_required_message), flow)
            }
            return null
        }
    }
}
