/*
 * Only inflates the Scan & Go order-complete layout and sets it as this activity's content; it
 * reads no extras and sets no listeners.
 */
package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_order_complete

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySgOrderCompleteBinding

class SGOrderCompleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySgOrderCompleteBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
