package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons

import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The store whose coupons the coupons sheet lists for the cart there.
 */
class OrderCouponsViewModel(val tokenModel: TokenModel)
