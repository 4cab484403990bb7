package com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySelectStoreToRedeemBinding

/**
 * Hosts SelectStoreToRedeemFragment, named in activity_select_store_to_redeem.
 */
class SelectStoreToRedeemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySelectStoreToRedeemBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
