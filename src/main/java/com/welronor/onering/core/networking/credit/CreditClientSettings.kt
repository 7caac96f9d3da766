package com.welronor.onering.core.networking.credit

import java.net.URI
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Utilized by [TokenCreditClient], [LoggingCreditClient] and [TokenLoggingCreditClient] to configure the clients.
 *
 * @property appId The application id.
 * @property connectTimeout The connect timeout of the client.
 * @property correlationId The correlation id value used for the correlation id header.
 * @property hostname The hostname value used for the tracking header.
 * @property proxy The base url proxy from which to build the api calls.
 * @property requestTimeout The duration to wait for a request made by a client.
 * @property socketTimeout The socket timeout of the client.
 * @property userAgent The user agent field value to be added to default client.
 */
@ConsistentCopyVisibility
data class CreditClientSettings(
    val appId: String,
    val connectTimeout: Duration = 1.minutes,
    val correlationId: String,
    val hostname: String,
    val proxy: String? = null,
    val requestTimeout: Duration = 1.minutes,
    val socketTimeout: Duration = 1.minutes,
    val userAgent: String = "Ktor client",
) {

    /**
     * Throws IllegalArgumentException on a blank appId, correlationId or hostname; copy goes
     * through this constructor too, so copies are checked the same way.
     */
    init {
        require(appId.isNotBlank())
        require(correlationId.isNotBlank())
        require(hostname.isNotBlank())
        // A null proxy is allowed; only a present but blank one is rejected.
        proxy?.let { require(proxy.isNotBlank()) }
    }

    /**
     * The base URL every client calls: [proxy], or, when the system property `app.server.url` is
     * set, that server with the proxy's path part.
     */
    val baseUrl: String?
        get() = System.getProperty("app.server.url")
            ?.let { server -> server + (proxy?.let { URI(it).rawPath } ?: "") }
            ?: proxy

}
