/*
 * Shows the confirm-order layout as its content and does nothing else; the confirm-order fragment
 * takes its view model from the hosting activity's intent extras.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityConfirmOrderBinding

class ConfirmOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityConfirmOrderBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
