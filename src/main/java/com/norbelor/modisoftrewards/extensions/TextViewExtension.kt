/*
 * Helpers that turn parts of a TextView's text into tappable links and switch its typeface between
 * bold and normal.
 */
package com.norbelor.modisoftrewards.extensions

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.norbelor.modisoftrewards.model.SpannableStringModel

fun TextView.makeLinks(models: List<SpannableStringModel>, color: Int?) {
    color?.let {
        setLinkTextColor(it)
    }
    // LinkMovementMethod is needed for clickable spans to react to taps.
    movementMethod = LinkMovementMethod.getInstance()
    // The text goes through toString first, so any spans already on it are dropped before
    // getSpannableString builds the new ones from models.
    setText(getSpannableString(this.text.toString(), models), TextView.BufferType.SPANNABLE)
}

fun TextView.updateTypeface(isBold: Boolean) {
    if (isBold) {
        // Passing the current typeface keeps the font family and changes only the style.
        setTypeface(typeface, Typeface.BOLD)
    } else {
        setTypeface(typeface, Typeface.NORMAL)
    }
}
