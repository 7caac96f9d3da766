package app.codec

/**
 * A decoded reply: its status code (0 is success) and its raw body bytes.
 */
class Response2(private val statusCode: Int, private val bytes: ByteArray) {
    fun status(): Int = statusCode

    fun body(): ByteArray = bytes
}
