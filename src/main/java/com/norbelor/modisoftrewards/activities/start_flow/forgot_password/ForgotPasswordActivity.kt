package com.norbelor.modisoftrewards.activities.start_flow.forgot_password

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityForgotPasswordBinding

/**
 * Holds ForgotPasswordFragment, which its layout names; the fragment reads the intent's extras itself.
 */
class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityForgotPasswordBinding.inflate(layoutInflater).root)
    }
}
