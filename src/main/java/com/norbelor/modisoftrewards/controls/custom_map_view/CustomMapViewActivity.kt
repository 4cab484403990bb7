/*
 * Shows the title and pins of a CustomMapViewModel passed as JSON under "KeyViewModel", with a
 * back button that closes the screen.
 */
package com.norbelor.modisoftrewards.controls.custom_map_view

import android.os.Bundle
import android.widget.TextView
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityCustomMapViewBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.Store

/**
 * Stand-in for the map screen: a map renderer is not rebuilt here, so the screen lists each pin of
 * its CustomMapViewModel ("KeyViewModel" extra) with its title, address and coordinates.
 */
class CustomMapViewActivity : BaseActivity() {

    companion object {
        /**
         * Serialises the store's map model to JSON, so onCreate must read it back with the same
         * key and class.
         */
        fun showStoresMapScreen(activity: BaseActivity, store: Store) {
            activity.gotoActivity(CustomMapViewActivity::class, false, mapOf("KeyViewModel" to store.createCustomMapViewModel().objectToJsonString()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCustomMapViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is absent; the title is then empty and no rows are added.
        val viewModel = intent.getStringExtra("KeyViewModel")?.jsonStringToObject(CustomMapViewModel::class.java)
        binding.customNavBarView.setOnBackClick { finish() }
        binding.customNavBarView.updateTitle(viewModel?.title ?: "")
        viewModel?.mapViewModel?.pins?.forEach { pin ->
            binding.pinsView.addView(TextView(this).apply {
                // Coordinates are rounded to six decimals in the default locale, so 40.7127753
                // prints as 40.712775, with a comma as the separator in locales that use one.
                text = String.format("%s\n%s\n%.6f, %.6f", pin.title, pin.subtitle, pin.latitude, pin.longitude)
                setPadding(0, 0, 0, 30)
            })
        }
    }
}
