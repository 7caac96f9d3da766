package com.welronor.onering.core.networking.credit

import authorization.AuthorizedClient
import io.ktor.client.request.HttpRequestBuilder
import requests.sendRequest
import io.ktor.http.HttpMethod

/**
 * This is the lowest abstraction of a private credit client, it provides [executeRequest] to [CreditClient]'s
 * subinterfaces.
 *
 * @property settings The [CreditClientSettings] the client is configured from.
 *
 * @see [CreditClient]
 */
abstract class AbstractCreditClient(val settings: CreditClientSettings) : CreditClient, AuthorizedClient {

    /**
     * Executes a request at [path] using the configured [client].
     */
    suspend fun executeRequest(path: String, method: HttpMethod, block: HttpRequestBuilder.() -> Unit) =
        client.sendRequest(path, method, block = block)
}
