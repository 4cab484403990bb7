package com.norbelor.modisoftrewards.activities.start_flow.on_boarding

import android.os.Bundle

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityOnBoardingBinding
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Shown once, over the login screen, on the app's first start. Continue closes it and the login
 * screen below comes back.
 */
class OnBoardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityOnBoardingBinding.inflate(layoutInflater).apply {
            setContentView(root)
            continueButton.text = MSResources.string(R.string.continue_text, true)
            continueButton.setOnClickListener {
                finish()
            }
        }
    }
}
