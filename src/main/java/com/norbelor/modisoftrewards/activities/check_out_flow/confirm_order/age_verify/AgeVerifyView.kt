/*
 * Collects a date of birth in a bottom sheet and checks it with the view model's isOldEnough
 * before handing it back. showAgeVerifyView makes both callbacks dismiss the dialog. Closing drops
 * the attempt, and a date that passes reaches the caller's onVerified after the dismissal. A
 * missing date, or one that is too young, shows an alert and leaves the sheet open for another
 * try.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutAgeVerifyViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.module.msresources.MSResources
import java.util.Date

/**
 * Bottom sheet asking for the date of birth when the cart holds age-restricted items; a date old
 * enough goes to onVerified, any other keeps the sheet open with the store's message.
 */
class AgeVerifyView @JvmOverloads constructor(
    context: Context, val viewModel: AgeVerifyViewModel? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    companion object {
        /**
         * onVerified receives the chosen date itself, which the confirm-order screen stores and
         * sends as the verified date.
         */
        fun showAgeVerifyView(context: Context, viewModel: AgeVerifyViewModel, onVerified: (Date) -> Unit) {
            var sheet: CustomBottomSheetDialog? = null
            val view = AgeVerifyView(context, viewModel)
            // Closing only dismisses the sheet; the caller is not told, so its order waits for
            // another tap.
            view.onClose = { sheet?.dismiss() }
            view.onVerified = {
                sheet?.dismiss()
                onVerified(it)
            }
            sheet = CustomBottomSheetDialog.createAndShowWithOutAnimation(context, view)
        }
    }

    private val binding = LayoutAgeVerifyViewBinding.inflate(LayoutInflater.from(context), this, false)
    var onClose: (() -> Unit)? = null
    var onVerified: ((Date) -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.crossImageView.setOnClickListener { onCustomBottomSheetBackPressed() }
        binding.messageTextView.text = viewModel?.ageVerifyMessage
        binding.verifyButton.text = MSResources.string(R.string.verify_age_text, true)
        binding.verifyButton.setOnClickListener { verifyClicked() }
    }

    override fun onCustomBottomSheetBackPressed() {
        onClose?.invoke()
    }

    private fun verifyClicked() {
        val vm = viewModel ?: return
        // Read from the dropdown when the button is tapped; it is null until the customer picks a
        // date.
        val dob = binding.selectDobView.dobDateDropDownView.selectedDate
        // A missing date asks for one, and a date that fails isOldEnough repeats the store's
        // message. A passing date returns early, even when onVerified is unset, so no alert shows.
        val message = when {
            dob == null -> MSResources.string(R.string.select_dob_text)
            vm.isOldEnough(dob).not() -> vm.ageVerifyMessage
            else -> return onVerified?.invoke(dob) ?: Unit
        }
        AlertPopupView.showAlertPopupTypeForOneButton(context, message, null) {}
    }
}
