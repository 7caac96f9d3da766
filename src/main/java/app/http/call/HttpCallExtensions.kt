/*
 * Rebuilds this call on the same client, with its body supplied by block.
 */
package app.http.call

import content.ContentBlock
import io.ktor.client.call.HttpClientCall

fun HttpClientCall.wrapCall(block: ContentBlock): HttpClientCall {
    return RedirectedHttpCall(client, block, this)
}
