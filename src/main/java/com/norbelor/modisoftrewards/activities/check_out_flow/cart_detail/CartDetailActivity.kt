/*
 * Makes the cart-detail layout this screen's content and adds no behavior of its own, so whatever
 * the screen does comes from that layout.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityCartDetailBinding

class CartDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is not kept in a field, so nothing here reaches its views later.
        ActivityCartDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)


        }
    }
}
