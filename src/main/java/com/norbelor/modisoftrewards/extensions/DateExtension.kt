package com.norbelor.modisoftrewards.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat

//MARK: - Create

@Suppress("FunctionName")
fun CurrentDate(): Date = Date()

/**
 * Midnight (device time zone) of the given day; month runs 1-12.
 */
fun createDate(day: Int, month: Int, year: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(year, month - 1, day)
    return calendar.time
}

/**
 * The same day at the given hour (0-23), minute and second, milliseconds 0.
 */
fun Date.dateBySettingHMS(hour: Int, minute: Int, second: Int): Date {
    val calendar = calendar()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

//MARK: - Parts

fun Date.hours(): Int = calendar().get(Calendar.HOUR_OF_DAY)

fun Date.minutes(): Int = calendar().get(Calendar.MINUTE)

fun Date.year(): Int = calendar().get(Calendar.YEAR)

private fun Date.calendar(): Calendar = Calendar.getInstance().also { it.time = this }

//MARK: - Compare

/**
 * Compares the calendar days only: a time later on the same day is not before.
 */
fun Date.isBeforeCompareDateOnly(date: Date): Boolean = startOfDay().before(date.startOfDay())

private fun Date.startOfDay(): Date = dateBySettingHMS(0, 0, 0)

//MARK: - Format

/**
 * Formats with the pattern of dateFormat, in the device's time zone, or in UTC with isUTC.
 */
fun Date.toString(dateFormat: EnumDateFormat, isUTC: Boolean = false): String {
    val formatter = SimpleDateFormat(dateFormat.value, Locale.US)
    if (isUTC) formatter.timeZone = TimeZone.getTimeZone("UTC")
    return formatter.format(this)
}
