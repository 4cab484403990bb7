package com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityEditProfileBinding

/**
 * Holds EditProfileFragment, which its layout names; the fragment reads the intent's extras itself.
 */
class EditProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEditProfileBinding.inflate(layoutInflater).root)
    }
}
