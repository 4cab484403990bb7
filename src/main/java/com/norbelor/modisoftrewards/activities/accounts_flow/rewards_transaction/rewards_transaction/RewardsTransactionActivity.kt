/*
 * Hosts the rewards transaction screen as an activity: the base activity's setup runs first, then
 * the layout is inflated through view binding.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityRewardsTransactionBinding

class RewardsTransactionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityRewardsTransactionBinding.inflate(layoutInflater).root)
    }
}
