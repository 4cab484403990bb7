package com.norbelor.modisoftrewards.module.msconstants

/**
 * Server ids of PaymentMethod.id.
 */
enum class EnumPaymentMethod(val value: Long) {
    PayAtStore(1),
    PayByCard(2),
    GooglePay(3)
}
