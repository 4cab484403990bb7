/*
 * Loads the customer's stores into storeListView and shows the empty message when there are none.
 * A tap goes to removeStoreClicked, which asks for a yes and then calls CustomerService. After any
 * answer from that service the list is fetched again.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_stores

import android.os.Bundle
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.ActivityMyStoresBinding
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.AddRemoveCustomerStoreRequest
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.module.webservices.StoreService

/**
 * The customer's stores (GetStoresbyCustomerIdV2) in a StoreListView; tapping one offers to remove
 * it from them.
 */
class MyStoresActivity : BaseActivity() {

    private lateinit var binding: ActivityMyStoresBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(R.string.my_stores_text))
            setOnBackClick { finish() }
        }
        binding.messageTextView.text = MSResources.string(R.string.no_stores_available_message)
        // Tapping a store does not open it; every selection goes to the removal prompt.
        binding.storeListView.setOnStoreSelect { removeStoreClicked(it) }

        loadStores()
    }

    private fun loadStores() {
        StoreService().getStoresByCustomerId(this, 1, 100, { stores ->
            binding.storeListView.loadStores(stores)
            // The empty message is hidden as soon as one store comes back.
            binding.messageTextView.setGoneState(stores.isNotEmpty())
        }, {
            showToast(it)
        })
    }

    private fun removeStoreClicked(store: Store) {
        // The store name fills the message's format placeholder.
        val message = String.format(MSResources.string(R.string.remove_my_store_confirmation_message), store.storeName)
        AlertPopupView.showAlertPopupTypeNoYes(this, message) { isYes ->
            if (!isYes) return@showAlertPopupTypeNoYes
            CustomerService().addRemoveCustomerStore(this, AddRemoveCustomerStoreRequest(store.tokenModel, false), {
                // The error text is preferred when present, and the list reloads either way, so a
                // refused removal leaves the store listed.
                showToast(it.messageIfError ?: it.message)
                loadStores()
            }, {
                // A failed request shows its message and leaves the list as it was.
                showToast(it)
            })
        }
    }
}
