/*
 * showAddEditItemNotesView builds the view, wires its close and save callbacks to dismiss the
 * sheet, and shows it; the view itself fills the text area with the line's current notes. Save
 * sends the text through CartService. A reply with messageIfError is toasted and leaves the sheet
 * open. Success writes the notes onto the cart item and fires onSave. The cross button and the
 * sheet's back press both go to onClose.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutAddEditItemNotesViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * Bottom sheet that saves a cart line's notes on the server and then on the line itself, so the
 * caller only redraws.
 */
class AddEditItemNotesView @JvmOverloads constructor(
    context: Context, val viewModel: AddEditItemNotesViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showAddEditItemNotesView(context: Context, viewModel: AddEditItemNotesViewModel, saveClosure: () -> Unit) {
            // Declared before the view so the callbacks can capture it. It is assigned only once
            // createAndShowWithOutAnimation returns, so a callback fired before then dismisses
            // nothing.
            var sheet: CustomBottomSheetDialog? = null
            val view = AddEditItemNotesView(context, viewModel)
            view.onClose = { sheet?.dismiss() }
            view.onSave = {
                sheet?.dismiss()
                saveClosure()
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    private val binding = LayoutAddEditItemNotesViewBinding.inflate(LayoutInflater.from(context), this, false)
    var onClose: (() -> Unit)? = null
    var onSave: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.titleTextView.text = MSResources.string(R.string.item_notes_text)
        binding.notesCustomTextAreaView.updatePlaceHolder(MSResources.string(R.string.item_notes_placeholder_text))
        // With no viewModel or cart item, the text area starts empty.
        binding.notesCustomTextAreaView.updateText(viewModel?.cartItem?.notes ?: "")
        binding.saveButton.text = MSResources.string(R.string.save_text, true)
        binding.saveButton.setOnClickListener { saveClicked() }
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke()
    }

    private fun saveClicked() {
        // With no viewModel or cart item, save does nothing and the sheet stays open.
        val cartItem = viewModel?.cartItem ?: return
        val notes = binding.notesCustomTextAreaView.getText()
        CartService().addNotesToCartItem(context, cartItem.getTokenModel(), cartItem.id, notes, { response ->
            response.messageIfError?.let { return@addNotesToCartItem context.showToast(it) }
            // Written only after the server accepts the notes, so the line matches the server when
            // the caller redraws in saveClosure.
            cartItem.notes = notes
            onSave?.invoke()
        }, { context.showToast(it) })
    }
}
