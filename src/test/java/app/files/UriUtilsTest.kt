/*
 * Checks that UriUtils.toFile turns a file: URI into its path, and rejects other schemes.
 */
package app.files

import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {

    @Test
    fun onlyFileUrisBecomeFiles() {
        assertEquals(File("/data/statement.pdf"), UriUtils.toFile(Uri.parse("file:///data/statement.pdf")))

        // The exact class is compared, so a subclass of IllegalArgumentException, or no exception
        // at all (null), fails the test.
        val error = runCatching { UriUtils.toFile(Uri.parse("content://docs/statement.pdf")) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, error?.javaClass)
    }
}
