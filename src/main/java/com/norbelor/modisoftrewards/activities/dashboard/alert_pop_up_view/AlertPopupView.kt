package com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutAlertPopUpViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * A message with one or two buttons, shown in a dialog that only a button closes. The companion's
 * functions build and show it.
 */
class AlertPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutAlertPopUpViewBinding =
        LayoutAlertPopUpViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val messageTextView get() = binding.messageTextView
    private val firstButton get() = binding.firstButton
    private val secondButton get() = binding.secondButton

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        firstButton.configureAsThemeColorActionButtonBordered()
    }

    companion object {
        /**
         * A null buttonTitle shows "OK". Nothing is shown without a context.
         */
        fun showAlertPopupTypeForOneButton(activity: Context?, message: String, buttonTitle: String?, onConfirmedAlert: () -> Unit) {
            val context = activity ?: return
            show(context, message, null, buttonTitle ?: MSResources.string(R.string.ok_text, true)) {
                onConfirmedAlert()
            }
        }

        /**
         * callback gets true for Yes and false for No.
         */
        fun showAlertPopupTypeNoYes(context: Context, message: String, callback: (Boolean) -> Unit) {
            showAlertPopupTypeForTwoButtons(
                context,
                message,
                MSResources.string(R.string.no_text, true),
                MSResources.string(R.string.yes_text, true),
                callback
            )
        }

        /**
         * callback gets true for the second button and false for the first.
         */
        fun showAlertPopupTypeForTwoButtons(
            context: Context,
            message: String,
            firstButtonTitle: String,
            secondButtonTitle: String,
            callback: (Boolean) -> Unit
        ) {
            show(context, message, firstButtonTitle, secondButtonTitle, callback)
        }

        // A null firstButtonTitle leaves the second button alone. The dialog is dismissed before
        // the callback runs.
        private fun show(
            context: Context,
            message: String,
            firstButtonTitle: String?,
            secondButtonTitle: String,
            callback: (Boolean) -> Unit
        ) {
            val popupView = AlertPopupView(context)
            val dialog = AlertDialog.Builder(context)
                .setView(popupView)
                .setCancelable(false)
                .create()
            popupView.messageTextView.text = message
            popupView.firstButton.setGoneState(firstButtonTitle == null)
            popupView.firstButton.text = firstButtonTitle.orEmpty()
            popupView.firstButton.setOnClickListener {
                dialog.dismiss()
                callback(false)
            }
            popupView.secondButton.text = secondButtonTitle
            popupView.secondButton.setOnClickListener {
                dialog.dismiss()
                callback(true)
            }
            dialog.show()
        }
    }
}
