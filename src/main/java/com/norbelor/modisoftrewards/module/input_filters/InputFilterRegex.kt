package com.norbelor.modisoftrewards.module.input_filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only the typed or pasted characters that match regex on their own, for example
 * letters, digits and spaces for RegexValidationType.Alpha_Numeric_Space.
 */
class InputFilterRegex(regex: String) : InputFilter {

    private val regex = Regex(regex)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end)
        val allowed = input.filter { regex.matches(it.toString()) }
        // null keeps the input as it is.
        return if (allowed.length == input.length) null else allowed
    }
}
