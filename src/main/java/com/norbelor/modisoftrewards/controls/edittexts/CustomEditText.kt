package com.norbelor.modisoftrewards.controls.edittexts

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * The field inside CustomEditTextView. With canPerformPaste false, paste from the text selection
 * menu does nothing.
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var canPerformPaste: Boolean = true

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (!canPerformPaste && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }
}
