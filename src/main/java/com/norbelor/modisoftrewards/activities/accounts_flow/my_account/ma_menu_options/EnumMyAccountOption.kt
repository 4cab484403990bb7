/*
 * Enumerates the my-account menu options, MyProfile through SignOut, in declaration order.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_account.ma_menu_options

enum class EnumMyAccountOption{
    MyProfile,
    MyStores,
    Payments,
    MyOrders,
    RewardsTransaction,
    HowToRedeem,
    Biometric,
    ContactUs,
    SignOut,
}
