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
 * @property token The Bearer Token used for authentication
 *
 * @see [ExceptionMapper]
 */
class TokenCreditClient(
    internal val logger: AccountLogger,
    settings: CreditClientSettings,
    override val token: BearerToken,
) : AbstractCreditClient(settings) {

    /**
     * Created during construction; token and logger are constructor properties, so both are
     * assigned before this runs and installAuth sees the real token.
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
    private fun configureClient(settings: CreditClientSettings, httpClient: HttpClientConfig<*>) = with(httpClient) {
        // Uses the token passed to the constructor; this configuration is applied once, so a
        // different token needs a new client.
        installAuth(token)
        installAcceptHeader()
        installJsonContentNegotiation()
        installExceptionHandler(ExceptionMapper(logger)::mapException)
        // Skipped when proxy is null; CreditClientSettings allows null but rejects a blank proxy.
        settings.baseUrl?.let { installBaseUrl(it) }
        installCorrelationIdHeader(settings.correlationId)
        installTrackingHeader(settings.hostname)
        installDefaultHeaders()
        // Each timeout defaults to one minute in CreditClientSettings unless overridden.
        setConnectTimeout(settings.connectTimeout)
        setRequestTimeout(settings.requestTimeout)
        setSocketTimeout(settings.socketTimeout)

        defaultRequest {
            configureDefaultRequest(settings, this)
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
        // Appends, so a User-Agent value already on the request is kept alongside this one.
        headers.append("User-Agent", settings.userAgent)
    }
}
