package com.norbelor.modisoftrewards.extensions

import java.util.Calendar

/**
 * This Int is the month, 1-12.
 */
fun Int.getDaysInMonth(year: Int): Int {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(year, this - 1, 1)
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

/**
 * "1 Item", otherwise "<count> Items" (0 included).
 */
fun Int.toItemText(): String = if (this == 1) "1 Item" else "$this Items"

/**
 * The remainder of Kotlin's %: it takes the sign of the dividend, so -4 and 3 give -1.
 */
fun remainder(dividend: Int, divisor: Int): Int = dividend % divisor
