/*
 * An HttpClientCall that reuses an earlier call's request and response but serves the body from a
 * content block.
 */
package app.http.call

import content.ContentBlock
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers

class RedirectedHttpCall(
    client: HttpClient,
    block: ContentBlock,
    originCall: HttpClientCall,
    responseHeaders: Headers = originCall.response.headers,
) : HttpClientCall(client) {

    /**
     * Both wrappers get this, so their call points to the new call.
     */
    init {
        request = CallOriginDelegate(this, originCall.request)
        response = WrappedHttpResponse(this, block, originCall.response, responseHeaders)
    }

}
