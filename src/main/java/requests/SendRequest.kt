package requests

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/** Sends a [method] request to [path], resolved against the client's base URL. */
suspend fun HttpClient.sendRequest(
    path: String,
    method: HttpMethod,
    block: HttpRequestBuilder.() -> Unit,
): HttpResponse = request(path) {
    this.method = method
    block()
}
