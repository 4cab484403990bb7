package com.norbelor.modisoftrewards.extensions

import android.location.Location

import java.util.Locale
import kotlin.math.abs

//MARK: - Amount

/**
 * Two decimals with no grouping: 12.5 gives "$12.50", or "12.50" without the symbol. A negative
 * amount puts the minus first: "-$3.00".
 */
fun Double.toAmountString(includeDollarSymbol: Boolean): String {
    val sign = if (this < 0) "-" else ""
    val symbol = if (includeDollarSymbol) "$" else ""
    return sign + symbol + String.format(Locale.US, "%.2f", abs(this))
}

// The extension form called with the receiver as first argument; both compile to the same JVM
// signature, hence the own JVM name.
@JvmName("toAmountStringOf")
fun toAmountString(amount: Double, includeDollarSymbol: Boolean): String = amount.toAmountString(includeDollarSymbol)

/**
 * A whole amount has no decimals ("$5"); any other amount has two ("$5.50").
 */
fun Double.toAmountStringBasedOnType(includeDollarSymbol: Boolean): String {
    if (this % 1.0 != 0.0) return toAmountString(includeDollarSymbol)
    val sign = if (this < 0) "-" else ""
    val symbol = if (includeDollarSymbol) "$" else ""
    return sign + symbol + String.format(Locale.US, "%.0f", abs(this))
}

//MARK: - Location

/**
 * This Double is the latitude.
 */
fun Double.locationFromLatLong(longitude: Double): Location {
    val location = Location("")
    location.latitude = this
    location.longitude = longitude
    return location
}
