package com.welronor.onering.core.networking.credit

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import logging.AccountLogger

/**
 * High level credit client which provides Ktor client configuration for a client that handles unauthenticated
 * operations.
 *
 * Logging and ktor exception mapping are enabled by default.
 *
 * @property logger The logger that will be used by the client.
 * @param settings The [CreditClientSettings] to configure the client.
 *
 * @see [ExceptionMapper]
 */
public class LoggingCreditClient(
    internal val logger: AccountLogger,
    settings: CreditClientSettings,
) : BaseCreditClient(settings) {

    /**
     * Built once per instance from the constructor settings; logger is a constructor property, so
     * it is already set when this initializer runs.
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
            // One ExceptionMapper is created per client and shares this client's logger.
            installExceptionHandler(ExceptionMapper(logger)::mapException)
            // No base URL is installed when proxy is null; a non-null proxy is never blank, since
            // the settings reject that.
            settings.baseUrl?.let { installBaseUrl(it) }
            installCorrelationIdHeader(settings.correlationId)
            installTrackingHeader(settings.hostname)
            installDefaultHeaders()
            setConnectTimeout(settings.connectTimeout)
            setRequestTimeout(settings.requestTimeout)
            setSocketTimeout(settings.socketTimeout)

            // Runs for every request this client builds, so each one carries the User-Agent.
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
        // append adds a value rather than replacing any User-Agent already present.
        headers.append("User-Agent", settings.userAgent)
    }
}
