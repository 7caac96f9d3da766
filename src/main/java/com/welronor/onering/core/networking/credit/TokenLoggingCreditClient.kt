package com.welronor.onering.core.networking.credit

import auth.BearerToken
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import logging.AccountLogger

/**
 * High level credit client which provides Ktor client configuration for a client that handles authenticated operations
 * utilizing a bearer token.
 *
 * Logging and ktor exception mapping are enabled by default.
 *
 * @property logger The logger that will be used by the client.
 * @param settings The [CreditClientSettings] to configure the client.
 * @param token The Bearer Token used for authentication
 *
 * @see [ExceptionMapper]
 */
class TokenLoggingCreditClient(
    internal val logger: AccountLogger,
    settings: CreditClientSettings,
    override val token: BearerToken,
) : AbstractClosableCreditClient(settings) {

    /**
     * Each instance owns its own Android-engine HttpClient, configured once here from the
     * constructor settings and logger.
     */
    override val client: HttpClient = HttpClient(Android) {
        configureClient(settings, this)
    }

    /**
     * Configures the [httpClient] using supplied and internal configuration data.
     *
     * @param settings The [CreditClientSettings] to configure the client.
     * @param httpClient The [HttpClientConfig] of the client being created.
     */
    private fun configureClient(settings: CreditClientSettings, httpClient: HttpClientConfig<*>) {
        with(httpClient) {
            installAcceptHeader()
            installJsonContentNegotiation()
            // The mapper is bound to this instance's logger; it is created once, not per request.
            installExceptionHandler(ExceptionMapper(logger)::mapException)
            // Only a non-null proxy installs a base URL; blank values never reach here because the
            // settings constructor rejects them.
            settings.baseUrl?.let { installBaseUrl(it) }
            installCorrelationIdHeader(settings.correlationId)
            installTrackingHeader(settings.hostname)
            installDefaultHeaders()
            // The three timeouts are set independently; each defaults to one minute in
            // CreditClientSettings.
            setConnectTimeout(settings.connectTimeout)
            setRequestTimeout(settings.requestTimeout)
            setSocketTimeout(settings.socketTimeout)

            // Applied to every request, adding the configured User-Agent (default "Ktor client").
            defaultRequest {
                configureDefaultRequest(settings, this)
            }
        }
    }

    /**
     * Configures [defaultRequest] to set the user's agent field to `settings.userAgent`.
     *
     * @param settings The [CreditClientSettings] to configure the client.
     * @param defaultRequest The given [DefaultRequest.DefaultRequestBuilder].
     */
    private fun configureDefaultRequest(
        settings: CreditClientSettings,
        defaultRequest: DefaultRequest.DefaultRequestBuilder,
    ) {
        defaultRequest.headers {
            applyUserAgent(settings, this)
        }
    }

    /**
     * Sets the user's agent field to the specified `settings`.
     *
     * @param settings The [CreditClientSettings] to configure the client.
     * @param headers The request headers to append to.
     */
    private fun applyUserAgent(settings: CreditClientSettings, headers: HeadersBuilder) {
        // append keeps any User-Agent value already present.
        headers.append("User-Agent", settings.userAgent)
    }

}
