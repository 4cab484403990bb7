/*
 * Bundles a token with new names and an optional birth date.
 */
package com.norbelor.modisoftrewards.model

import java.util.Date

data class ProfileUpdateRequest(
    val posConfigTokenInfo: TokenModel,
    val firstName: String,
    val lastName: String,
    val dob: Date?,
)
