/*
 * Lets the user change the cart's order type. On creation the list gets the cart's current type,
 * then the store detail is fetched and the list is refilled with that store's enabled types. Scan
 * & Go types are included only in the Scan & Go checkout. Tapping a type only changes the list's
 * selection; nothing reaches the server until save. The companion wires two exits: onClose only
 * dismisses, and onSaved dismisses and then runs the caller's callback.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutSelectOrderTypesViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.StoreService

/**
 * Bottom sheet with the store's enabled order types; saving sets the cart's order type on the
 * server and then calls onSaved.
 */
class SelectOrderTypesView @JvmOverloads constructor(
    context: Context, val viewModel: SelectOrderTypeViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showSelectOrderTypesView(context: Context, viewModel: SelectOrderTypeViewModel, onSaved: () -> Unit) {
            var sheet: CustomBottomSheetDialog? = null
            val view = SelectOrderTypesView(context, viewModel)
            // Closing by the cross or a back press dismisses without calling the caller's onSaved.
            view.onClose = { sheet?.dismiss() }
            view.onSaved = {
                sheet?.dismiss()
                onSaved()
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    private val binding = LayoutSelectOrderTypesViewBinding.inflate(LayoutInflater.from(context), this, false)
    var onClose: (() -> Unit)? = null
    var onSaved: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.titleTextView.text = MSResources.string(R.string.select_order_type_text)
        binding.saveButton.text = MSResources.string(R.string.save_text, true)
        binding.saveButton.setOnClickListener { saveClicked() }
        // A tap records the tapped typeId as the list's selected id, which saveClicked reads back.
        binding.orderTypesListView.setOnOrderTypSelected { binding.orderTypesListView.setSelectedOrderTypeId(it.typeId) }
        viewModel?.let { vm ->
            binding.orderTypesListView.setSelectedOrderTypeId(vm.orderTypeId)
            StoreService().getStoreDetail(context, vm.tokenModel, null, null, { store ->
                val isScanAndGo = vm.flowType == EnumSelectOrderTypeFlowType.ScanAndGoCheckout
                binding.orderTypesListView.refreshView(store.getEnabledOrderTypes(isIncludeScanAndGo = isScanAndGo))
            }, { context.showToast(it) })
        }
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke()
    }

    private fun saveClicked() {
        // With no view model, or no selected id, save does nothing and the sheet stays open.
        val vm = viewModel ?: return
        val orderTypeId = binding.orderTypesListView.selectedOrderTypeId() ?: return
        // When messageIfError is null, onSaved runs. A non-null message is shown as a toast, and a
        // transport failure shows its own toast.
        CartService().saveOrderType(context, vm.tokenModel, orderTypeId, { response ->
            response.messageIfError?.let { context.showToast(it) } ?: onSaved?.invoke()
        }, { context.showToast(it) })
    }
}
