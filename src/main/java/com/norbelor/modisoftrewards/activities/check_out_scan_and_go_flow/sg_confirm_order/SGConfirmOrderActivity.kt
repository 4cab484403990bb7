/*
 * Makes the Scan & Go confirm-order layout this screen's content and adds no behavior of its own,
 * so whatever the screen does comes from that layout.
 */
package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySgConfirmOrderBinding

class SGConfirmOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding lives only in this block, so nothing here reaches its views later.
        ActivitySgConfirmOrderBinding.inflate(layoutInflater).apply {
            setContentView(root)


        }
    }
}
