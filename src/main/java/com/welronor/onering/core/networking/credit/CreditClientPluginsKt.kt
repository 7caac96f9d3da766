package com.welronor.onering.core.networking.credit

import app.account.AccountId
import app.account.AccountIdType
import auth.BearerToken
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.ProxyBuilder
import io.ktor.client.engine.http
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlin.time.Duration
import kotlinx.serialization.json.Json

/**
 * Install entry points for the SYF credit client stack.
 */

/**
 * Installs the `Auth` plugin with bearer tokens taken from [token].
 *
 * @param token the credentials carrying the access and refresh tokens.
 */
fun HttpClientConfig<*>.installAuth(token: BearerToken) {
  install(Auth) {
    bearer {
      loadTokens {
        // Tokens come from the instance captured at install; a null refresh token is sent as an
        // empty string.
        BearerTokens(token.accessToken, token.refreshToken ?: "")
      }
    }
  }
}

/**
 * Use HTTPS as the default protocol for outbound requests.
 */
fun HttpClientConfig<*>.installHttpsProtocol() {
  defaultRequest {
    url {
      protocol = URLProtocol.HTTPS
    }
  }
}

/**
 * Add the JSON accept header to every outbound request.
 */
fun HttpClientConfig<*>.installDefaultHeaders() {
  defaultRequest {
    accept(ContentType.Application.Json)
  }
}

/**
 * Install kotlinx-serialization-based JSON content negotiation on the client.
 *
 * The configured `Json` ignores unknown keys.
 */
fun HttpClientConfig<*>.installJsonContentNegotiation() {
  install(ContentNegotiation) {
    json(
      Json {
        // Unknown response fields are skipped rather than failing decoding.
        ignoreUnknownKeys = true
      },
    )
  }
}

/** Set the base URL for all outbound requests. */
fun HttpClientConfig<*>.installBaseUrl(value: String) {
  defaultRequest {
    // Relative request URLs are resolved against this base.
    url(value)
  }
}

/** Route the engine's traffic through the HTTP proxy at [url]. */
fun <T : HttpClientEngineConfig> HttpClientConfig<T>.installProxy(url: String) {
  engine {
    proxy = ProxyBuilder.http(url)
  }
}

/** Apply a request timeout to outbound calls. */
fun HttpClientConfig<*>.setRequestTimeout(timeout: Duration) {
  // Each setter installs HttpTimeout again; Ktor chains repeated config blocks, so the setters
  // combine.
  install(HttpTimeout) {
    // Truncates to whole milliseconds: 2.5 seconds gives 2500.
    requestTimeoutMillis = timeout.inWholeMilliseconds
  }
}

/** Apply a socket timeout to outbound calls. */
fun HttpClientConfig<*>.setSocketTimeout(timeout: Duration) {
  install(HttpTimeout) {
    socketTimeoutMillis = timeout.inWholeMilliseconds
  }
}

/** Apply a connect timeout to outbound calls. */
fun HttpClientConfig<*>.setConnectTimeout(timeout: Duration) {
  install(HttpTimeout) {
    connectTimeoutMillis = timeout.inWholeMilliseconds
  }
}

internal fun HttpRequestBuilder.setAccountIdTypeParameter(accountIdType: AccountIdType) {
  // append adds rather than replaces, so calling twice repeats the parameter.
  url.parameters.append("accountIdType", accountIdType.value)
}

internal fun HttpRequestBuilder.setAccountIdParameter(accountId: AccountId) {
  url.parameters.append("cipher.accountId", accountId.value)
}

/** Per-request `X-SYF-Request-TrackingId` header. */
fun HttpMessageBuilder.trackingIdHeader(trackingId: String): HeadersBuilder =
  headers.apply {
    // Appends, so a second call sends the header twice.
    append("X-SYF-Request-TrackingId", trackingId)
  }

/** Per-request id, sent as the tracking id header. */
fun HttpMessageBuilder.setRequestId(requestId: RequestIds): HeadersBuilder = trackingIdHeader(requestId.value)

/** Accept JSON unless a request asks for something else. */
fun HttpClientConfig<*>.installAcceptHeader() {
  defaultRequest {
    if (!headers.contains(HttpHeaders.Accept)) headers.append(HttpHeaders.Accept, ContentType.Application.Json.toString())
  }
}

/** Names the calling host on every request. */
fun HttpClientConfig<*>.installTrackingHeader(hostname: String) {
  defaultRequest {
    headers.append("X-SYF-Request-Hostname", hostname)
  }
}

fun HttpClientConfig<*>.installCorrelationIdHeader(value: String) {
  defaultRequest {
    headers {
      // Fixed at client setup, so every request carries the same correlation id.
      append("X-SYF-Request-CorrelationId", value)
    }
  }
}

/**
 * Wire up a catch-all exception handler for the client.
 */
fun HttpClientConfig<*>.installExceptionHandler(
  handler: (Throwable, HttpRequest) -> Unit,
) {
  // Makes 4xx and 5xx responses throw, so the validator below sees them as exceptions.
  expectSuccess = true

  install(HttpCallValidator) {
    // The handler runs for any exception from a call, including connection failures.
    handleResponseExceptionWithRequest(handler)
  }
}
