package com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail

import android.os.Bundle

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivitySubCategoryDetailBinding

/**
 * Its layout holds SubCategoryDetailFragment, which reads the SubCategoryDetailViewModel from this
 * activity's "KeyViewModel" extra.
 */
class SubCategoryDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySubCategoryDetailBinding.inflate(layoutInflater).root)
    }
}
