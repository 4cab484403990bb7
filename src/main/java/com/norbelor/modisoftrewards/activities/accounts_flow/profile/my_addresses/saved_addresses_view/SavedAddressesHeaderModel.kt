package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

/**
 * A section heading row in the saved addresses list, such as "Nearby addresses".
 */
class SavedAddressesHeaderModel(val title: String)
