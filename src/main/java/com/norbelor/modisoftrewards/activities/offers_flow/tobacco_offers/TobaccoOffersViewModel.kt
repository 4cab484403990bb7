/*
 * Holds the address whose zip and coordinates the tobacco offers search sends.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers

import com.norbelor.modisoftrewards.model.MSAddress

data class TobaccoOffersViewModel(
    val msAddress: MSAddress
)
