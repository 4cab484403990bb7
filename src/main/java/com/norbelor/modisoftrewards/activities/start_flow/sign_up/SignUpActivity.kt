package com.norbelor.modisoftrewards.activities.start_flow.sign_up

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySignUpBinding

/**
 * Holds SignUpFragment, which its layout names; the fragment reads the intent's extras itself.
 */
class SignUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySignUpBinding.inflate(layoutInflater).root)
    }
}
