package com.norbelor.modisoftrewards.activities.accounts_flow.contact_us

import android.os.Bundle

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityContactUsBinding
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The contact-us screen. It shows only its title for now.
 */
class ContactUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityContactUsBinding.inflate(layoutInflater).apply {
            setContentView(root)
            titleTextView.text = MSResources.string(R.string.contact_us_text, true)
        }
    }
}
