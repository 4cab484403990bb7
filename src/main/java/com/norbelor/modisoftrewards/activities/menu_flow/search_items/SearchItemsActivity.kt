package com.norbelor.modisoftrewards.activities.menu_flow.search_items

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySearchItemsBinding

/**
 * Hosts SearchItemsFragment (named in activity_search_items), which reads its SearchItemsViewModel
 * from this activity's "KeyViewModel" extra.
 */
class SearchItemsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySearchItemsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
