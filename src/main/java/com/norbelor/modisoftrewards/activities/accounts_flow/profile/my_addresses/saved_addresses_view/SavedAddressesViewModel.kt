package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.session.AppSession

object SavedAddressesViewModel {

    /**
     * Called once the server has accepted the new default address: the address is flagged as
     * default and becomes the session's default address.
     */
    fun handleDefaultAddressSuccessCase(msAddress: MSAddress) {
        msAddress.isDefault = true
        AppSession.loginResponse?.updateDefaultAddress(msAddress)
    }
}
