/*
 * Top-level mutable codes that SavedAddressesItemModel compares its type against.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

var kHeaderTypeNearByAddresses = 1

var kHeaderTypeSavedAddresses = 2
