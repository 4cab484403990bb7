/*
 * Checks the date extensions: formatting that round-trips through SimpleDateFormat, JSON dates
 * read as local time, day-only comparison, and month lengths.
 */
package com.norbelor.modisoftrewards.extensions

import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateExtensionTest {

    /**
     * Target type for the JSON test; its date may be null.
     */
    class DatedModel(val date: Date?)

    @Test
    fun aFormattedDateOfBirthParsesBackToTheSameDay() {
        val dob = createDate(5, 1, 2001)

        val text = dob.toString(EnumDateFormat.formate6)

        /**
         * Parsing the formatted text with the same pattern must give back an equal Date, so the
         * format keeps every field createDate set.
         */
        assertEquals(dob, SimpleDateFormat(EnumDateFormat.formate6.value, Locale.US).parse(text))
    }

    @Test
    fun aServerDateIsReadInTheDeviceTimeZone() {
        // The JSON date carries no zone, so 14:30 must be read as that wall-clock time.
        val model = """{"date":"2024-03-09T14:30:00"}""".jsonStringToObject(DatedModel::class.java)!!

        assertEquals(2024, model.date!!.year())
        assertEquals(14, model.date!!.hours())
        assertEquals(30, model.date!!.minutes())
    }

    @Test
    fun onlyAnEarlierDayCountsAsBefore() {
        val morning = createDate(9, 3, 2024).dateBySettingHMS(8, 0, 0)
        val evening = morning.dateBySettingHMS(20, 0, 0)

        // The same day at a later hour does not count as before.
        assertFalse(morning.isBeforeCompareDateOnly(evening))
        assertTrue(morning.isBeforeCompareDateOnly(createDate(10, 3, 2024)))
    }

    @Test
    fun februaryHasTwentyNineDaysInALeapYearOnly() {
        // February has 29 days in a leap year and 28 otherwise; months are counted from 1, since
        // 12 gives 31 days.
        assertEquals(29, 2.getDaysInMonth(2024))
        assertEquals(28, 2.getDaysInMonth(2023))
        assertEquals(31, 12.getDaysInMonth(2023))
    }
}
