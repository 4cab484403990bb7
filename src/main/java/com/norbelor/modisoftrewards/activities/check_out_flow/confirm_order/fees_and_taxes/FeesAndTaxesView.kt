/*
 * Builds a bottom sheet from a FeesAndTaxesViewModel and fills all its text once, in init, so
 * later changes to the model are not shown. The companion creates the view, points its onClose at
 * the sheet's dismiss, and then shows the sheet. The cross image and
 * onCustomBottomSheetBackPressed both end in onClose.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutFeesAndTaxesViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Bottom sheet listing each fee and tax of the cart with their sum.
 */
class FeesAndTaxesView @JvmOverloads constructor(
    context: Context, val viewModel: FeesAndTaxesViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showFeesAndTaxesView(context: Context, viewModel: FeesAndTaxesViewModel) {
            var sheet: CustomBottomSheetDialog? = null
            val view = FeesAndTaxesView(context, viewModel)
            view.onClose = { sheet?.dismiss() }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    /**
     * Inflated with attachToParent false, then added by hand in init, so the layout's root becomes
     * the only child of this view.
     */
    private val binding = LayoutFeesAndTaxesViewBinding.inflate(LayoutInflater.from(context), this, false)
    var onClose: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.titleTextView.text = MSResources.string(R.string.fees_and_tax_text)
        // A null view model gives an empty list, so the fee text is empty and the total line
        // formats 0.0.
        val fees = viewModel?.feesAndTaxesDetail ?: emptyList()
        // Each fee gets its own line as name, ": " and the formatted amount; two fees give two
        // lines joined by a newline.
        binding.feesAndTaxesTextView.text = fees.joinToString("\n") { it.name + ": " + it.amount.toAmountString(true) }
        // totalAmount re-sums the amounts on every read, so fees of 1.50 and 0.25 give 1.75 before
        // formatting.
        binding.totalTextView.text = MSResources.string(R.string.total_text) + ": " + (viewModel?.totalAmount ?: 0.0).toAmountString(true)
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke()
    }
}
