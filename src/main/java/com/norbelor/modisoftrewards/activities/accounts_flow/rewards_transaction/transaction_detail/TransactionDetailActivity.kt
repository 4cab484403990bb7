/*
 * Inflates the transaction detail layout through view binding and sets it as the content view,
 * adding nothing else on top of BaseActivity.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

import android.os.Bundle
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityTransactionDetailBinding

class TransactionDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTransactionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
