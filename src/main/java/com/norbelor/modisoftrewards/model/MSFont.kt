/*
 * Describes a font as an optional size, font resource, bold flag and typeface, where null means
 * unset. The secondary constructors fill in one or two of these values.
 */
package com.norbelor.modisoftrewards.model

import android.graphics.Typeface
import androidx.annotation.FontRes

class MSFont(
    val size: Float?,
    @FontRes
    val fontRes: Int?,
    val isBold: Boolean?,
    fontStyle: Int?,
    val typeFace: Typeface?
) {
    constructor(size: Float) : this(size, null, null, null, null)
    constructor(size: Float, @FontRes fontRes: Int) : this(size, fontRes, null, null, null)
    /**
     * An Int argument selects this form as a font resource, while a Float selects the size-only
     * form, so 14 and 14f mean different things.
     */
    constructor(@FontRes fontRes: Int) : this(null, fontRes, null, null, null)
    constructor(size: Float, isBold: Boolean) : this(size, null, isBold, null, null)
    constructor(isBold: Boolean) : this(null, null, isBold, null, null)
    constructor(size: Float, typeFace: Typeface) : this(size, null, null, null, typeFace)
}
