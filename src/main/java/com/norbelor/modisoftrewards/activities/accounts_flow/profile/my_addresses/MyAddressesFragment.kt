/*
 * Runs an address screen that shows one of three panels at a time: search results, the saved and
 * nearby address list, or the detail editor for a single address. onCreateView inflates the
 * binding, reads an optional view model from the activity intent as JSON, wires the panel
 * callbacks and then loads nearby addresses from a cached or freshly requested location. Picking
 * or saving an address either returns it as JSON in the activity result and closes, or goes back
 * to the saved list. Every panel switch calls hideAll first and then reveals a single panel.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.address_detail_view.AddressDetailView
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view.SavedAddressesView
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.search_address_view.SearchAddressesView
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.FragmentMyAddressesBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

class MyAddressesFragment: BaseFragment() {

    /**
     * The getters below read through this binding on every access, so they only work while the
     * fragment's view exists.
     */
    private var binding by autoCleared<FragmentMyAddressesBinding>()

    private val customNavBarView: CustomNavBarView
        get() = binding.customNavBarView

    private val searchCustomEditTextView: CustomEditTextView
        get() = binding.searchCustomEditTextView

    private val searchAddressView: SearchAddressesView
        get() = binding.searchAddressView

    private val savedAddressesView: SavedAddressesView
        get() = binding.savedAddressesView

    private val addressDetailView: AddressDetailView
        get() = binding.addressDetailView

    private var viewModel: MyAddressesViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyAddressesBinding.inflate(inflater, container, false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The extra must be a JSON String under "KeyViewModel". A missing or non-String value
        // leaves viewModel null, which puts the screen into picker mode.
        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let {
            (it as? String)?.jsonStringToObject(MyAddressesViewModel::class.java)
        }
        initView()
        // This runs after initView and ends by calling onTextChange, which sets which panel is
        // visible at start.
        initViewActions()

        // A cached location loads nearby addresses at once. Otherwise they load when a new
        // location arrives.
        val location = LocationService.location
        if (location != null) {
            savedAddressesView.fetchNearByAddress(location)
        } else {
            fetchLocationAndLoadNearByAddress()
        }
        return binding.root
    }

    private fun fetchLocationAndLoadNearByAddress() {
        // This assignment replaces any callback already set on the shared LocationService. It only
        // loads addresses when there is no message and the location is non-null. The context check
        // skips the load once the fragment is detached.
        LocationService.locationCallBack = { location, message ->
            if (message == null) {
                if (location != null) {
                    if (context != null) {
                        savedAddressesView.fetchNearByAddress(location)
                    }
                }
            }
        }
        // The callback is set before the fetch starts, so it is already in place when a result
        // arrives.
        LocationService.fetchLocation()
    }

    private fun initView() {
        customNavBarView.updateTitle(MSResources.string(R.string.add_address_text))
        customNavBarView.setOnBackClick {
            goBack()
        }
        searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_for_a_new_address_text))
        searchCustomEditTextView.doInitialConfig(MSResources.resourceAttribute(requireContext(), R.attr.search_gray_theme), null)
    }

    private fun initViewActions() {
        searchCustomEditTextView.setOnTextChange {
            onTextChange()
        }
        searchCustomEditTextView.setOnEnterClick {
            hideKeyboard()
        }
        searchAddressView.setOnAddressSelect {
            showAddressDetailScreen(it)
        }
        searchAddressView.setOnHideKeyboard {
            hideKeyboard()
        }
        savedAddressesView.setOnEditAddressClick {
            showAddressDetailScreen(it)
        }
        savedAddressesView.setOnNearByAddressClick {
            showAddressDetailScreen(it)
        }
        // Tapping a saved address does nothing unless the screen is in picker mode.
        savedAddressesView.setOnAddressSelect {
            if (isAddressSelectCallBack()) {
                sendAddressSelectCallBack(it)
            }
        }

        savedAddressesView.setOnHideKeyboard {
            hideKeyboard()
        }
        // After a delete the detail panel closes, the saved list comes back and is told which
        // address was removed.
        addressDetailView.setOnAddressDelete {
            hideAll()
            savedAddressesView.setInvisibleState(false)
            savedAddressesView.onAddressDelete(it)
        }

        addressDetailView.setOnAddressSave {
            // The session's default address is updated before either branch runs, so both paths
            // see the saved change.
            val loginResponse = AppSession.loginResponse
            loginResponse?.updateDefaultAddressIfMatched(it)

            if (isAddressSelectCallBack()) {
                sendAddressSelectCallBack(it)
            } else {
                hideAll()
                // The search is cleared before the saved list is shown and refreshed.
                searchCustomEditTextView.updateText("")
                savedAddressesView.setInvisibleState(false)
                savedAddressesView.refreshView()
            }
        }
        onTextChange()
    }

    private fun sendAddressSelectCallBack(msAddress: MSAddress) {
        val intent = Intent()
        // The result reuses the "KeyViewModel" key that the input used, now holding the chosen
        // address as JSON.
        intent.addExtra("KeyViewModel", msAddress.objectToJsonString())
        activity?.setResult(Activity.RESULT_OK, intent)
        goBack()
    }

    // Without a view model the screen behaves as an address picker
    private fun isAddressSelectCallBack(): Boolean {
        return viewModel?.isAddressSelectCallBack() ?: true
    }

    private fun showAddressDetailScreen(msAddress: MSAddress) {
        // hideAll also hides the search and saved panels, so only the detail editor stays visible.
        hideKeyboard()
        hideAll()
        addressDetailView.setInvisibleState(false)
        addressDetailView.setMsAddress(msAddress)
    }

    /**
     * For example, the text "ma" shows search results for "ma" and hides the saved list. Empty
     * text reverses this and refreshes the saved list. Because hideAll runs first, any edit closes
     * an open detail editor.
     */
    private fun onTextChange() {
        val text = searchCustomEditTextView.getText()
        hideAll()
        searchAddressView.setInvisibleState(text.isEmpty())
        savedAddressesView.setInvisibleState(text.isNotEmpty())
        if (searchAddressView.visibility == View.VISIBLE) {
            searchAddressView.onTextChange(text)
        }
        if (savedAddressesView.visibility == View.VISIBLE) {
            savedAddressesView.refreshView()
        }
    }

    /**
     * This hides all three panels. Callers then reveal the one they need.
     */
    private fun hideAll() {
        addressDetailView.setInvisibleState(true)
        searchAddressView.setInvisibleState(true)
        savedAddressesView.setInvisibleState(true)
    }
}
