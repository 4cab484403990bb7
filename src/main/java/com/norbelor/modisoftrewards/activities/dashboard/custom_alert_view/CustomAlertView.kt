/*
 * updateView copies a CustomAlertViewModel into the heading image, texts and buttons.
 * showCustomAlert creates the view, fills it, wraps it in an AlertDialog, and makes each button
 * dismiss the dialog and then call its own callback. The views are reached only through private
 * getters, so the companion, inside the class, is the one place that sets their listeners.
 */
package com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.databinding.LayoutCustomAlertViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState

/**
 * An alert with an image, a heading, a message and cancel and OK buttons, shown in a dialog that
 * only a button closes.
 */
class CustomAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutCustomAlertViewBinding =
        LayoutCustomAlertViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Each getter reads the binding on every access, so these hold no state of their own.
     */
    private val headingImageView get() = binding.headingImageView
    private val headingTextView get() = binding.headingTextView
    private val messageTextView get() = binding.messageTextView
    private val cancelButton get() = binding.cancelButton
    private val okButton get() = binding.okButton

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        // Only cancel is styled here; the OK button keeps the style from the layout.
        cancelButton.configureAsThemeColorActionButtonBordered()
    }

    fun updateView(model: CustomAlertViewModel) {
        headingImageView.setImageResource(model.headingImage)
        headingTextView.text = model.heading
        messageTextView.text = model.message
        // A null text both clears the button and hides it. A model with cancel null and OK "OK"
        // shows the OK button only, so cancelCallback can then never run.
        cancelButton.text = model.cancelButtonText.orEmpty()
        cancelButton.setGoneState(model.cancelButtonText == null)
        okButton.text = model.OKButtonText.orEmpty()
        okButton.setGoneState(model.OKButtonText == null)
    }

    companion object {
        /**
         * The dialog is dismissed before the button's callback runs.
         */
        fun showCustomAlert(context: Context, model: CustomAlertViewModel, cancelCallback: () -> Unit, OKCallback: () -> Unit) {
            val alertView = CustomAlertView(context)
            alertView.updateView(model)
            val dialog = AlertDialog.Builder(context)
                .setView(alertView)
                .setCancelable(false)
                .create()
            // Listeners are set after updateView. A hidden button still has one, but it cannot be
            // tapped.
            alertView.cancelButton.setOnClickListener {
                dialog.dismiss()
                cancelCallback()
            }
            alertView.okButton.setOnClickListener {
                dialog.dismiss()
                OKCallback()
            }
            dialog.show()
        }
    }
}
