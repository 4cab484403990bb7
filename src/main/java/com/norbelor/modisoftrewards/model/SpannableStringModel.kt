/*
 * Describes one text segment with optional color, font, background and click handling, each null
 * when unused.
 */
package com.norbelor.modisoftrewards.model

import android.text.style.ClickableSpan

class SpannableStringModel(
    val string: String,
    val colorId: Int? = null,
    val font: MSFont? = null,
    val bgColorId: Int? = null,
    val clickableSpan: ClickableSpan? = null
)
