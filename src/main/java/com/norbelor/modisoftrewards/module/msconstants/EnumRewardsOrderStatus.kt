package com.norbelor.modisoftrewards.module.msconstants

/**
 * The status a placed order starts with, as sent in PlaceOrderRequest.
 */
enum class EnumRewardsOrderStatus(val value: Long) {
    New(1)
}
