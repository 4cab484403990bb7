package com.norbelor.modisoftrewards.controls.progressalertdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A blocking loader: a spinner, with an optional message under it, in a dialog the user cannot
 * cancel. It stays up until hide is called.
 */
class ProgressAlertDialog private constructor(private val dialog: Dialog) {

    companion object Factory {
        /**
         * A null message shows the spinner alone.
         */
        fun create(context: Context, message: String?): ProgressAlertDialog {
            val contentView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(ProgressBar(context))
                message?.let {
                    addView(TextView(context).apply {
                        text = it
                        gravity = Gravity.CENTER
                    })
                }
            }
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(contentView)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return ProgressAlertDialog(dialog)
        }
    }

    fun show() {
        dialog.show()
    }

    /**
     * Dismisses the dialog rather than only hiding its window, so no window is left behind.
     */
    fun hide() {
        dialog.dismiss()
    }
}
