/*
 * Small EditText helpers: replace the text, put the cursor after the last character, and focus the
 * field before asking for the soft keyboard.
 */
package com.norbelor.modisoftrewards.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.updateText(text: String) {
    setText(text)
}

fun EditText.moveCursorAtEnd() {
    // A null text puts the cursor at 0, as an empty one does.
    setSelection(text?.length ?: 0)
}

/**
 * Focuses the field and opens the soft keyboard for it.
 */
fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
