package com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityRewardsRedeemBinding

class RewardsRedeemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout names RewardsRedeemFragment, which reads "KeyViewModel" from this activity's
        // intent.
        setContentView(ActivityRewardsRedeemBinding.inflate(layoutInflater).root)
    }
}
