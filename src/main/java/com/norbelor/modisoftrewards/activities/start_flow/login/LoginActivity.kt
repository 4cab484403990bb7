package com.norbelor.modisoftrewards.activities.start_flow.login

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityLoginBinding

/**
 * The app's first screen; its layout holds LoginFragment, which reads the "KeyViewModel" extra.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoginBinding.inflate(layoutInflater).root)
    }
}
