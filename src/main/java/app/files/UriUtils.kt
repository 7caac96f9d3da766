/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException for another scheme or a
 * null path.
 */
package app.files

import android.net.Uri
import java.io.File

object UriUtils {
    @JvmStatic
    fun toFile(uri: Uri): File {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
        return File(path)
    }
}
