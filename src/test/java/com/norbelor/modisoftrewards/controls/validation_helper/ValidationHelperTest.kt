/*
 * Checks ValidationHelper: e-mail validation with its default pattern or a caller's pattern, and
 * general validation against a rule pattern that must match the whole text.
 */
package com.norbelor.modisoftrewards.controls.validation_helper

import com.norbelor.modisoftrewards.module.msconstants.RegexValidationType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationHelperTest {

    @Test
    fun acceptsAWellFormedEmailAddress() {
        // A null pattern selects the default e-mail rule.
        assertTrue(ValidationHelper.validateEmailAddress("jane.doe@example.com", null))
    }

    @Test
    fun rejectsAnEmailAddressWithoutAtSignOrDomain() {
        assertFalse(ValidationHelper.validateEmailAddress("jane.doe.example.com", null))
        assertFalse(ValidationHelper.validateEmailAddress("jane.doe@", null))
        // An empty address is refused rather than treated as absent.
        assertFalse(ValidationHelper.validateEmailAddress("", null))
    }

    @Test
    fun checksTheEmailAddressAgainstAGivenPatternInsteadOfTheDefault() {
        // A given pattern replaces the default entirely, so a well-formed address outside it
        // fails.
        val storeOnly = "^[a-z.]+@store\\.com$"
        assertTrue(ValidationHelper.validateEmailAddress("jane.doe@store.com", storeOnly))
        assertFalse(ValidationHelper.validateEmailAddress("jane.doe@example.com", storeOnly))
    }

    @Test
    fun acceptsNamesOfLettersDigitsAndSpacesOnly() {
        val rule = RegexValidationType.Alpha_Numeric_Space.value
        assertTrue(ValidationHelper.validate("Mary Ann 2", rule))
        assertFalse(ValidationHelper.validate("O'Brien", rule))
        assertFalse(ValidationHelper.validate("Ann<script>", rule))
    }

    @Test
    fun requiresThePatternToMatchTheWholeText() {
        // A match on a prefix is not enough: the trailing character makes the text fail.
        assertFalse(ValidationHelper.validate("Ann!", "[A-Za-z]+"))
        assertTrue(ValidationHelper.validate("Ann", "[A-Za-z]+"))
    }
}
