/*
 * Checks JSON conversion both ways, null results on bad or mismatched input, and the
 * encryptDecrypt round trip.
 */
package com.norbelor.modisoftrewards.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtensionTest {

    data class SampleViewModel(val name: String, val amount: Double, val ids: List<Long>)

    @Test
    fun aViewModelComesBackFromItsJsonString() {
        val model = SampleViewModel("Main St store", 12.5, listOf(3L, 7L))

        val json = model.objectToJsonString()

        assertEquals(model, json.jsonStringToObject(SampleViewModel::class.java))
        /**
         * The reified form must give the same result as passing the class.
         */
        assertEquals(model, json.jsonStringToObject<SampleViewModel>())
    }

    @Test
    fun textThatIsNotJsonGivesNull() {
        // Malformed text yields null rather than an exception.
        assertNull("not json {".jsonStringToObject(SampleViewModel::class.java))
    }

    @Test
    fun aServerBodyOfTheWrongKindGivesNull() {
        val body = """[{"name":"a","amount":1.0,"ids":[]}]"""

        // An array body parses when the call is told to expect an array; asked for a single
        // object, the same body gives null.
        assertNotNull(body.parseJsonString(true, false, Array<SampleViewModel>::class.java))
        assertNull(body.parseJsonString(false, false, SampleViewModel::class.java))
    }

    @Test
    fun encryptedTextDecryptsBackToThePlainText() {
        val plain = "jane.doe@example.com"

        val encrypted = plain.encryptDecrypt(true)

        assertNotNull(encrypted)
        assertNotEquals(plain, encrypted)
        // Encrypting must change the text, and decrypting must restore it exactly.
        assertEquals(plain, encrypted!!.encryptDecrypt(false))
    }

    @Test
    fun decryptingTextThatWasNeverEncryptedGivesNull() {
        // Text that was never encrypted fails to decrypt and gives null instead of throwing.
        assertNull("plain text".encryptDecrypt(false))
    }
}
