package com.norbelor.modisoftrewards.module.msconstants

/**
 * Each value matches a whole text and also each of its characters alone, so it serves both
 * ValidationHelper.validate and InputFilterRegex.
 */
enum class RegexValidationType(val value: String) {
    // Letters, digits and spaces, e.g. first and last names
    Alpha_Numeric_Space("[a-zA-Z0-9 ]*")
}
