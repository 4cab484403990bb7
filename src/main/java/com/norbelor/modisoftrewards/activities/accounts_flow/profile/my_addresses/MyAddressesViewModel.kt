package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses

/**
 * What the addresses screen gets under "KeyViewModel". When allowToSelectAddress is true, picking
 * or saving an address returns it to the caller instead of staying on the list.
 */
class MyAddressesViewModel(val allowToSelectAddress: Boolean) {

    fun isAddressSelectCallBack(): Boolean = allowToSelectAddress
}
