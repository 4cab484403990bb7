/*
 * Takes an address through setMsAddress and shows it on two lines with an editable apartment
 * field; save and delete call AddressesService with that stored address. A server reply carrying
 * messageIfError is toasted and the callback is skipped, and request errors are toasted too. Only
 * a reply without an error reaches onAddressSave or onAddressDelete, with the same MSAddress
 * object that was shown. Both buttons do nothing until setMsAddress has been called.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.address_detail_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutAddressDetailViewBinding
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.AddressesService

/**
 * Shows one address with its apartment line to edit. Save sends it to the server; delete, shown
 * only for a saved address (id above 0), removes it there.
 */
class AddressDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching; init then adds the root to this layout.
     */
    private val binding = LayoutAddressDetailViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var msAddress: MSAddress? = null

    private var onAddressDelete: ((MSAddress) -> Unit)? = null
    private var onAddressSave: ((MSAddress) -> Unit)? = null

    fun setOnAddressDelete(onAddressDelete: ((MSAddress) -> Unit)?) {
        this.onAddressDelete = onAddressDelete
    }

    fun setOnAddressSave(onAddressSave: ((MSAddress) -> Unit)?) {
        this.onAddressSave = onAddressSave
    }

    init {
        addView(binding.root)
        binding.apartmentCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.apt_suite_floor_optional_text))
        binding.saveButton.text = MSResources.string(R.string.save_text, true)
        binding.deleteButton.text = MSResources.string(R.string.delete_text, true)
        binding.saveButton.setOnClickListener { saveAddress() }
        binding.deleteButton.setOnClickListener { deleteAddress() }
    }

    /**
     * A later call replaces the address that both buttons act on.
     */
    fun setMsAddress(msAddress: MSAddress) {
        this.msAddress = msAddress
        // formattedAddressThird returns a pair, and the two parts are joined here with a newline
        // into the two-line text.
        val (firstAddress, secondAddress) = msAddress.formattedAddressThird()
        binding.addressTextView.text = String.format("%s\n%s", firstAddress, secondAddress)
        binding.apartmentCustomEditTextView.updateText(msAddress.address2)
        // An id of 0 or below marks an address the server has not stored yet, so there is nothing
        // to delete and the button is hidden.
        binding.deleteButton.setInvisibleState(msAddress.id <= 0)
    }

    private fun saveAddress() {
        val msAddress = msAddress ?: return
        // The edited apartment text is written onto the shared MSAddress before the request, so
        // the caller's object holds it even when the server rejects the save.
        msAddress.address2 = binding.apartmentCustomEditTextView.getText()
        // The same call is made whether the address is new or already saved.
        AddressesService().addCustomerAddress(context, msAddress,
            {
                val messageIfError = it.messageIfError
                if (messageIfError != null) {
                    context.showToast(messageIfError)
                } else {
                    onAddressSave?.invoke(msAddress)
                }
            },
            {
                context.showToast(it)
            }
        )
    }

    private fun deleteAddress() {
        val msAddress = msAddress ?: return
        AddressesService().deleteCustomerAddress(
            context = context,
            addressID = msAddress.id,
            successCallback = {
                val messageIfError = it.messageIfError
                if (messageIfError != null) {
                    context.showToast(messageIfError)
                } else {
                    onAddressDelete?.invoke(msAddress)
                }
            },
            errorCallback = {
                context.showToast(it)
            }
        )
    }
}
