/*
 * Checks amount formatting: two decimals with an optional dollar sign, the minus placed before the
 * sign for negatives, and a form that drops the decimals of whole numbers.
 */
package com.norbelor.modisoftrewards.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoubleExtensionTest {

    @Test
    fun amountsHaveTwoDecimalsAndAnOptionalDollarSign() {
        assertEquals("$12.50", 12.5.toAmountString(true))
        assertEquals("1234.50", 1234.5.toAmountString(false))
        assertEquals("$0.00", 0.0.toAmountString(true))
    }

    @Test
    fun aNegativeAmountPutsTheMinusBeforeTheDollarSign() {
        // The minus comes before the dollar sign, not after it.
        assertEquals("-$3.05", (-3.05).toAmountString(true))
    }

    @Test
    fun redeemAmountsDropTheDecimalsOnlyWhenWhole() {
        // 5.0 loses its decimals, while 5.5 keeps both places and gives 5.50.
        assertEquals("$5", 5.0.toAmountStringBasedOnType(true))
        assertEquals("$5.50", 5.5.toAmountStringBasedOnType(true))
    }
}
