/*
 * Only inflates the order-complete layout and sets it as this activity's content. An
 * OrderCompleteFragment hosted here reads the intent's "KeyViewModel" extra.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.order_complete

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityOrderCompleteBinding

class OrderCompleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityOrderCompleteBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
