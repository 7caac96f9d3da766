/*
 * Models network-level WebView load failures as a closed set of cases, one per platform error
 * constant that AuthWebViewClient maps, each carrying the failing URL, which is null when the
 * request was absent. Being sealed, it lets a when over it be exhaustive.
 */
package com.welronor.onering.webview.ui

sealed class WebViewError {

    data class Authentication(
        val url: String?
    ) : WebViewError()

    data class BadUrl(
        val url: String?
    ) : WebViewError()

    data class Connect(
        val url: String?
    ) : WebViewError()

    data class FailedSslHandshake(
        val url: String?
    ) : WebViewError()

    data class FileError(
        val url: String?
    ) : WebViewError()

    data class FileNotFound(
        val url: String?
    ) : WebViewError()

    data class HostLookupError(
        val url: String?
    ) : WebViewError()

    data class IO(
        val url: String?
    ) : WebViewError()

    data class ProxyAuthentication(
        val url: String?
    ) : WebViewError()

    data class RedirectLoop(
        val url: String?
    ) : WebViewError()

    data class ConnectionTimeout(
        val url: String?
    ) : WebViewError()

    data class TooManyRequests(
        val url: String?
    ) : WebViewError()

    data class UnsafeResource(
        val url: String?
    ) : WebViewError()

    data class UnsupportedAuthScheme(
        val url: String?
    ) : WebViewError()

    data class UnsupportedScheme(
        val url: String?
    ) : WebViewError()

    /**
     * The only case that keeps the numeric code, since it covers ERROR_UNKNOWN and every code with
     * no case of its own.
     */
    data class Unknown(
        val errorCode: Int,
        val url: String?
    ) : WebViewError()
}
