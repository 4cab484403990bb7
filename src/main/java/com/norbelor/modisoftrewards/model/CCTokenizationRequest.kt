package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * Body of CardSecure's tokenize call: the card data, or a wallet's encrypted payment token with
 * the handler that reads it (e.g. "EC_GOOGLE_PAY").
 */
class CCTokenizationRequest(
    @SerializedName("account")
    val account: String,
    @SerializedName("encryptionhandler")
    val encryptionHandler: String?
)
