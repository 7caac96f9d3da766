/*
 * Decodes the raw bytes from body() into text using a caller-chosen charset.
 */
package app.codec

import java.nio.charset.Charset

fun Response2.decodeBody(charset: Charset): String {
    return String(body(), charset)
}
