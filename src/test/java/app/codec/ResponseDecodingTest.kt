/*
 * Checks Response2's success flag and body decoding. Decoding does not depend on the status.
 */
package app.codec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ResponseDecodingTest {

    @Test
    fun successDecodesTheBody() {
        // Status 0 counts as success.
        val response = Response2(0, "caf\u00e9".toByteArray(Charsets.UTF_8))

        assertTrue(response.isSuccess())
        assertEquals("caf\u00e9", response.decodeBody(Charsets.UTF_8))
    }

    @Test
    fun failedStatusStillDecodesAndInvalidBytesAreReplaced() {
        // 0xFF can never appear in UTF-8, so it decodes to the replacement character U+FFFD
        // instead of failing.
        val response = Response2(404, byteArrayOf(0x6E, 0xFF.toByte()))

        assertFalse(response.isSuccess())
        assertEquals("n\uFFFD", response.decodeBody(Charsets.UTF_8))
    }
}
