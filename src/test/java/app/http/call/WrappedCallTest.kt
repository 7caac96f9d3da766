/*
 * Checks that wrapCall gives a call whose body comes from the supplied channel, while its status,
 * headers and request stay those of the original. The opt-in allows the internal constructors used
 * to build the request and response by hand.
 */
@file:OptIn(InternalAPI::class)

package app.http.call

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.headersOf
import io.ktor.util.Attributes
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class WrappedCallTest {

    @Test
    fun wrappedCallSwapsOnlyTheBody() = runBlocking {
        val client = HttpClient(CIO)
        // The request and response are put together directly, and no request is ever sent, so no
        // server is needed at 127.0.0.1.
        val request = HttpRequestData(
            Url("http://127.0.0.1/v1/items"), HttpMethod.Get, headersOf("Accept", "text/plain"),
            TextContent("", ContentType.Text.Plain), Job(), Attributes()
        )
        val response = HttpResponseData(
            HttpStatusCode.Accepted, GMTDate(), headersOf("X-Origin", "yes"), HttpProtocolVersion.HTTP_1_1,
            ByteReadChannel("original"), Job()
        )
        val origin = HttpClientCall(client, request, response)

        // The lambda supplies the new body channel, which is read below as "swapped".
        val wrapped = origin.wrapCall { ByteReadChannel("swapped") }

        assertEquals("swapped", wrapped.response.bodyAsText())
        assertEquals(HttpStatusCode.Accepted, wrapped.response.status)
        assertEquals("yes", wrapped.response.headers["X-Origin"])
        // The wrapped call's request points back to the wrapped call, not to origin, while its URL
        // stays the same.
        assertSame(wrapped, wrapped.request.call)
        assertEquals(origin.request.url, wrapped.request.url)
        client.close()
    }
}
