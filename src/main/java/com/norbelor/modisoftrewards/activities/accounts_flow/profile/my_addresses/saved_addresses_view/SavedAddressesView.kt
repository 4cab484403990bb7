/*
 * Shows a customer's addresses in a vertical list with two optional sections: one nearby address
 * found by reverse-geocoding a location, then the saved addresses loaded from the server. Both
 * sources are kept in fields, and every change to either one goes through reloadData, which
 * rebuilds the whole row list and pushes it to SavedAddressesAdapter. Row taps go out through
 * settable callbacks. Delete and set-as-default first ask for confirmation in an alert, then call
 * AddressesService, and update the local list, the session and the adapter only when the server
 * reports no error.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view.CustomAlertView
import com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view.CustomAlertViewModel
import com.norbelor.modisoftrewards.databinding.LayoutSavedAddressesViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.AddressesService
import com.norbelor.modisoftrewards.module.webservices.GoogleService

class SavedAddressesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, and added to the view in init. This property must stay declared
     * above init, because property initializers and init blocks run in declaration order.
     */
    private val binding = LayoutSavedAddressesViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var savedAddresses = mutableListOf<MSAddress>()
    /**
     * Holds at most one address. It stays null until a fetch returns a result, and a later empty
     * or failed fetch keeps the previous value.
     */
    private var nearbyAddresses: MSAddress? = null

    private var onAddressSelect: ((MSAddress) -> Unit)? = null
    private var onNearByAddressClick: ((MSAddress) -> Unit)? = null
    private var onEditAddressClick: ((MSAddress) -> Unit)? = null
    private var onHideKeyboard: (() -> Unit)? = null

    fun setOnAddressSelect(onAddressSelect: ((MSAddress) -> Unit)?) {
        this.onAddressSelect = onAddressSelect
    }

    fun setOnNearByAddressClick(onNearByAddressClick: ((MSAddress) -> Unit)?) {
        this.onNearByAddressClick = onNearByAddressClick
    }

    fun setOnEditAddressClick(onEditAddressClick: ((MSAddress) -> Unit)?) {
        this.onEditAddressClick = onEditAddressClick
    }

    fun setOnHideKeyboard(onHideKeyboard: (() -> Unit)?) {
        this.onHideKeyboard = onHideKeyboard
    }

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        savedAddressesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        savedAddressesRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect(0, 0,0, MSResources.dpToPx(if (MSResources.isPhone())0.0 else 0.0).toInt()), 1, false))
        savedAddressesRecyclerView.adapter = SavedAddressesAdapter(
            models = mutableListOf(),
            onAddressSelect = {
                // Nearby address goes to onNearByAddressClick, saved address to onAddressSelect.
                if (it.isNearByAddressesType()) onNearByAddressClick?.invoke(it.msAddress)
                else onAddressSelect?.invoke(it.msAddress)
            },
            onDeleteClick = {
                this.deleteAddressClick(it)
            },
            onEditClick = { onEditAddressClick?.invoke(it) },
            onSetAsDefaultClick = {
                this.setDefaultClick(it)
            }
        )
    }

    /**
     * Reverse-geocodes the coordinates, keeping only street_address and premise results, and takes
     * the first place. reloadData runs even when no place comes back. Errors are ignored, so the
     * list just keeps its current rows.
     */
    fun fetchNearByAddress(location: Location) {
        GoogleService().getAddressDetailWithLatLong(
            context = context,
            lat = location.latitude,
            lng = location.longitude,
            resultTypesFilter = listOf("street_address", "premise"),
            successCallback = {
                it.firstOrNull()?.let { place -> nearbyAddresses = MSAddress(place) }
                reloadData()
            },
            errorCallback = { }
        )
    }

    /**
     * Public, so callers can also remove a row that was deleted elsewhere. Every saved entry whose
     * id matches is removed. The session's default is then set from what
     * MSAddress.getDefaultAddress picks among the rest; this step is skipped when there is no
     * loginResponse.
     */
    fun onAddressDelete(msAddress: MSAddress) {
        savedAddresses.removeIf{ it.id == msAddress.id }
        AppSession.loginResponse?.updateDefaultAddress(MSAddress.getDefaultAddress(savedAddresses))
        reloadData()
    }

    /**
     * Replaces the whole saved list with the server's copy. On error a toast is shown and the old
     * list stays.
     */
    fun refreshView() {
        AddressesService().getCustomerAddresses(
            context,
            successCallback = {
                savedAddresses = it.toMutableList()
                reloadData()
            },
            errorCallback = {
                context.showToast(it)
            }
        )
    }

    /**
     * The list mixes header and item models, and a section is left out when it has nothing in it.
     * For example, a nearby address plus two saved ones gives five rows: header, nearby item,
     * header, item, item. With neither, an empty list is sent.
     */
    private fun reloadData() {
        mutableListOf<Any>().apply {
            // Add Nearby addresses
            nearbyAddresses?.let {
                add(SavedAddressesHeaderModel(MSResources.string(R.string.nearby_addresses_text)))
                add(SavedAddressesItemModel(type = kHeaderTypeNearByAddresses, msAddress = it))
            }

            // Add Saved addresses
            if (savedAddresses.isNotEmpty()) {
                add(SavedAddressesHeaderModel(MSResources.string(R.string.saved_addresses_text)))
                addAll(savedAddresses.map { SavedAddressesItemModel(type = kHeaderTypeSavedAddresses, msAddress = it) })
            }
        }.let {
            adapter?.updateListData(it)
        }
    }

    /**
     * Nothing changes locally until the user confirms and the server call succeeds.
     */
    private fun setDefaultClick(item: MSAddress) {
        // formattedAddressThird yields a pair, and its two parts become the two lines of the alert
        // message.
        val address = item.formattedAddressThird()
        CustomAlertView.showCustomAlert(
            context, CustomAlertViewModel(
                heading = MSResources.string(R.string.set_as_default_address_text),
                message = String.format("%s\n%s", address.first, address.second),
                headingImage = MSResources.resourceAttribute(context, R.attr.location_theme),
                cancelButtonText = MSResources.string(R.string.cancel_text, true),
                OKButtonText = MSResources.string(R.string.ok_text, true),
            ), cancelCallback = {
            },
            OKCallback = {
                AddressesService().markCustomerDefaultAddress(
                    context = context,
                    addressID = item.id,
                    successCallback = {
                        val messageIfError = it.messageIfError
                        if (messageIfError != null) {
                            // A response can carry messageIfError even in the success callback. In
                            // that case only the toast is shown, and the local list, the view
                            // model and the adapter are not changed.
                            context.showToast(messageIfError)
                            return@markCustomerDefaultAddress
                        }
                        // The list may have been reloaded since the row was tapped: its own copy of the address is flagged.
                        savedAddresses.forEach { it.isDefault = it.id == item.id }
                        SavedAddressesViewModel.handleDefaultAddressSuccessCase(item)
                        adapter?.setAddressAsDefault(item)
                    },
                    errorCallback = { error ->
                        context.showToast(error)
                    }
                )
            }
        )
    }

    /**
     * Same confirm-then-call flow as setDefaultClick. Local removal happens only through
     * onAddressDelete, after a response with no error.
     */
    private fun deleteAddressClick(item: MSAddress) {
        val address = item.formattedAddressThird()
        CustomAlertView.showCustomAlert(context, CustomAlertViewModel(
            heading = MSResources.string(R.string.remove_address_text),
            message = String.format("%s\n%s", address.first, address.second),
            headingImage = MSResources.resourceAttribute(context, R.attr.location_theme),
            cancelButtonText = MSResources.string(R.string.cancel_text, true),
            OKButtonText = MSResources.string(R.string.ok_text, true),
        ), cancelCallback = {
        },
            OKCallback = {
                AddressesService().deleteCustomerAddress(
                    context = context,
                    addressID = item.id,
                    successCallback = {
                        val messageIfError = it.messageIfError
                        if (messageIfError != null) {
                            // The server refused, so the row stays in the list.
                            context.showToast(messageIfError)
                            return@deleteCustomerAddress
                        }
                        onAddressDelete(item)
                    },
                    errorCallback = { error ->
                        context.showToast(error)
                    }
                )
            }
        )
    }

    /**
     * Read through binding on every access rather than cached.
     */
    private val savedAddressesRecyclerView get() = binding.savedAddressesRecyclerView
    /**
     * Null when the RecyclerView holds no adapter or one of another type. This is why calls
     * through it use safe calls.
     */
    val adapter: SavedAddressesAdapter? get() = savedAddressesRecyclerView.adapter as? SavedAddressesAdapter

}
