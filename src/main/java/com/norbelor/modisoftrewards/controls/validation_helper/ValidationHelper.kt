package com.norbelor.modisoftrewards.controls.validation_helper

import android.util.Patterns

/**
 * Text checks for the form fields. Each pattern must match the whole text, not just a part of it.
 */
object ValidationHelper {

    /**
     * Checks an e-mail address against regex, or against Android's e-mail address pattern when
     * regex is null.
     */
    fun validateEmailAddress(email: String, regex: String?): Boolean {
        val pattern = regex?.toRegex()?.toPattern() ?: Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    /**
     * Checks that the whole text matches regex, for example a name against
     * RegexValidationType.Alpha_Numeric_Space.value.
     */
    fun validate(text: String, regex: String): Boolean {
        return regex.toRegex().matches(text)
    }
}
