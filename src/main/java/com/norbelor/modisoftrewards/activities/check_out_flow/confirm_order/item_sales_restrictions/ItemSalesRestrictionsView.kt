/*
 * Shows the cart lines the server refused and can remove them. The companion wraps the caller's
 * onClose so that the sheet is dismissed first and the caller runs after. The remove button sends
 * every restricted itemKey to CartService in one request. The same onClose runs for the cross
 * image, for onCustomBottomSheetBackPressed and after a successful removal. A failed removal only
 * shows a toast and leaves the sheet open.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutItemSalesRestrictionsViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * Bottom sheet naming the items that can't be sold now, with their sale hours, and removing them
 * from the cart. onClose runs however the sheet closes, so the caller reloads the cart.
 */
class ItemSalesRestrictionsView @JvmOverloads constructor(
    context: Context, val viewModel: ItemSalesRestrictionViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showItemSalesRestrictionsView(context: Context, viewModel: ItemSalesRestrictionViewModel, onClose: () -> Unit) {
            var sheet: CustomBottomSheetDialog? = null
            val view = ItemSalesRestrictionsView(context, viewModel)
            view.onClose = {
                sheet?.dismiss()
                onClose()
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    private val binding = LayoutItemSalesRestrictionsViewBinding.inflate(LayoutInflater.from(context), this, false)
    var onClose: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.messageTextView.text = MSResources.string(R.string.item_sales_restriction_message)
        // With a null view model the text is set to null. Otherwise each item gets its own line.
        binding.itemsTextView.text = viewModel?.restrictedItems?.joinToString("\n") {
            // A description X with range R shows as "X (R)". An empty range shows X alone, with no
            // empty parentheses.
            it.itemDesc + if (it.restrictedTimeRange.isEmpty()) "" else " (${it.restrictedTimeRange})"
        }
        binding.removeItemsButton.text = MSResources.string(R.string.remove_items_text, true)
        binding.removeItemsButton.setOnClickListener { removeItemsClicked() }
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke()
    }

    private fun removeItemsClicked() {
        // Without a view model there is no token and no items, so the tap sends nothing and the
        // sheet stays.
        val vm = viewModel ?: return
        // Keys are mapped in list order. Success runs onClose, which dismisses and lets the caller
        // reload. The failure value is shown as a toast.
        CartService().removeRestrictedItems(context, vm.tokenModel, vm.restrictedItems.map { it.itemKey }, {
            onClose?.invoke()
        }, { context.showToast(it) })
    }
}
