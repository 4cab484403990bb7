/*
 * Pairs an MSAddress with a numeric type that the adapter uses to draw it as a nearby row or a
 * saved row.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

import com.norbelor.modisoftrewards.model.MSAddress

class SavedAddressesItemModel(
        val type: Int,
        val msAddress: MSAddress) {
    fun isNearByAddressesType(): Boolean = type == kHeaderTypeNearByAddresses

    fun isSavedAddressesType(): Boolean = type == kHeaderTypeSavedAddresses
}
