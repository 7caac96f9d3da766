/*
 * An HttpResponse that takes its status, timing and protocol version from an original response,
 * its headers from the caller and its body from a content block. The file-wide opt-in covers the
 * Ktor internal API that the class uses.
 */
@file:OptIn(InternalAPI::class)

package app.http.call

import content.ContentBlock
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class WrappedHttpResponse(
    override val call: HttpClientCall,
    private val block: ContentBlock,
    private val origin: HttpResponse,
    override val headers: Headers,
) : HttpResponse() {
    /**
     * Captured once at construction, unlike the other origin values, which are read through
     * getters on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * The block runs on every read, and its result is cast; a result that is not a ByteReadChannel
     * throws ClassCastException.
     */
    override val content: ByteReadChannel get() {
       return block.invoke() as ByteReadChannel
    }

    override val responseTime: GMTDate get() {
        return origin.responseTime
    }

    override val status: HttpStatusCode get() {
        return origin.status
    }

    override val requestTime: GMTDate get() {
        return origin.requestTime
    }

    override val version: HttpProtocolVersion get() {
        return origin.version
    }

}
