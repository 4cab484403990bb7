/*
 * Shows the store deals screen by inflating its generated view binding and making the binding's
 * root view the activity's content.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityStoreDealsBinding

class StoreDealsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity's creation must run before any content view is set.
        super.onCreate(savedInstanceState)
        ActivityStoreDealsBinding.inflate(layoutInflater).apply {
            setContentView(root)


        }
    }
}
