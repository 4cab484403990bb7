/*
 * Hosts the tobacco offers screen: the activity only inflates its layout binding and sets that
 * root view as its content, with no logic of its own.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers

import android.os.Bundle
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityTobaccoOffersBinding

class TobaccoOffersActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityTobaccoOffersBinding.inflate(layoutInflater).root)
    }
}
