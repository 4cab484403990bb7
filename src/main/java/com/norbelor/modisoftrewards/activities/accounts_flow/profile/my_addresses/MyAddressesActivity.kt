/*
 * Only inflates the addresses layout and sets it as the content view; the activity itself reads no
 * extras and sets no listeners.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityMyAddressesBinding

class MyAddressesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout hosts MyAddressesFragment, which reads "KeyViewModel" from this intent.
        ActivityMyAddressesBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
