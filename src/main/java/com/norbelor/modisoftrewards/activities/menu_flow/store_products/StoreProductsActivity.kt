/*
 * Shows the store products screen by inflating its view binding and setting that binding's root as
 * the content view, with nothing else added on top of BaseActivity.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_products

import android.os.Bundle
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityStoreProductsBinding

class StoreProductsActivity(
) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStoreProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
