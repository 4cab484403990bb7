/*
 * Keeps the logged-in customer's POS info, login type and credentials, plus a default address that
 * is reset whenever new customer info arrives.
 */
package com.norbelor.modisoftrewards.model

class LoginResponse(
    var posCustomerInfo: POSCustomerInfo,
    val enumLoginType: EnumLoginType,
    val userName: String,
    var password: String
) {
    var defaultAddress: MSAddress? = null

    fun updateDefaultAddressIfMatched(msAddress: MSAddress) {
        // Only an address with the same id replaces the default, so edits to other addresses leave
        // it alone.
        if (defaultAddress?.id == msAddress.id) {
            defaultAddress = msAddress
        }
    }

    fun updateDefaultAddress(msAddress: MSAddress?) {
        defaultAddress = msAddress
    }

    fun updatePOSCustomerInfo(posCustomerInfo: POSCustomerInfo) {
        this.posCustomerInfo = posCustomerInfo
        // The default becomes the first address, or null when there are none.
        updateDefaultAddress(posCustomerInfo.addresses.firstOrNull())
    }
}
