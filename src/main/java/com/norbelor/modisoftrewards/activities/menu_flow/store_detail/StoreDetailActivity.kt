package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityStoreDetailBinding

/**
 * Its layout holds StoreDetailFragment, which reads the StoreDetailViewModel from this activity's
 * "KeyViewModel" extra.
 */
class StoreDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityStoreDetailBinding.inflate(layoutInflater).root)
    }
}
