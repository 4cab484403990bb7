/*
 * Checks distanceInMiles on locations built from latitude and longitude against known distances.
 */
package com.norbelor.modisoftrewards.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationExtensionTest {

    @Test
    fun oneDegreeOfLatitudeIsAboutSixtyNineMiles() {
        val from = 40.0.locationFromLatLong(-95.0)
        val to = 41.0.locationFromLatLong(-95.0)

        // One degree of latitude along a meridian is about 69 miles; the tolerance is 0.3 miles.
        assertEquals(69.0, distanceInMiles(from, to), 0.3)
    }

    @Test
    fun newYorkToLosAngelesIsAboutTwentyFourHundredFiftyMiles() {
        val newYork = 40.7128.locationFromLatLong(-74.0060)
        val losAngeles = 34.0522.locationFromLatLong(-118.2437)

        // A known distance between two cities, allowed to be off by 15 miles either way.
        assertEquals(2450.0, distanceInMiles(newYork, losAngeles), 15.0)
    }
}
