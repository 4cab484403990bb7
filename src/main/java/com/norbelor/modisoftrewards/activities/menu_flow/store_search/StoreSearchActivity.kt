/*
 * Opens the store search screen by inflating its layout as the content; the search itself runs in
 * the fragment that layout names.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_search

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityStoreSearchBinding

class StoreSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so BaseActivity's setup is done before the layout creates its
        // fragment.
        super.onCreate(savedInstanceState)
        // The layout names StoreSearchFragment, which reads "KeyViewModel" from this activity's
        // intent.
        ActivityStoreSearchBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
