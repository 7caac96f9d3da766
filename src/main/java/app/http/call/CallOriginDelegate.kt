/*
 * Presents an existing HttpRequest as belonging to a different HttpClientCall. Only call is new;
 * headers, attributes, URL, method, coroutine context and body are read from the original request
 * through getters on every access, not copied.
 */
package app.http.call

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

class CallOriginDelegate(
    override val call: HttpClientCall,
    private val origin: HttpRequest,
) : HttpRequest {

    override val headers: Headers get() = origin.headers

    override val attributes: Attributes get() = origin.attributes

    override val url: Url get() = origin.url
    override val method: HttpMethod get() = origin.method
    override val coroutineContext: CoroutineContext get() = origin.coroutineContext
    override val content: OutgoingContent get() = origin.content
}
