/*
 * Routes an authentication WebView's events to callbacks supplied by the host. Page completion and
 * main-frame network and HTTP failures are forwarded, with network error codes turned into
 * WebViewError cases first. Each intercepted resource request is scanned for an INTERACTION_ID
 * cookie and has the optional extra headers merged into its header map. Navigations pass through
 * an ordered set of URL checks that may signal that re-authentication is needed, load a backup or
 * re-auth flow URL instead, or else report the new main-frame URL. The class keeps no mutable
 * state, so each callback depends only on its arguments and the constructor values.
 */
package com.welronor.onering.webview.ui

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import logging.Logger

/**
 * Constructor values are fixed for the client's life; a null reAuthFilter, backupUrl or
 * reAuthFlowUrlFilter switches off its check in shouldOverrideUrlLoading, and a null extraHeaders
 * means no headers are added to requests or loads.
 */
internal class AuthWebViewClient(
    /** Callback when the webview is finished loading. */
    private val onPageLoaded: () -> Unit,
    /** Callback when the URL changes.  */
    private val onUrlLoad: (Uri) -> Unit,
    /** Callback when webview receives an error.  */
    private val onWebViewError: (String, Int) -> Unit,
    /** URL loaded when a request matches [reAuthFlowUrlFilter].  */
    private val reAuthFlowUrl: String?,
    /** URL that triggers loading of [reAuthFlowUrl].  */
    private val reAuthFlowUrlFilter: String?,
    /** Headers added to outgoing requests and to the re-auth flow load.  */
    private val extraHeaders: Map<String, String>?,
    /** Backup url  */
    private val backupUrl: String?,
    /** Text in a URL that triggers [onReAuthRequired].  */
    private val reAuthFilter: String?,
    private val onReAuthRequired: () -> Unit,
    private val onWebViewErrorCode: (WebViewError) -> Unit,
    /** Callback when interaction Id is found.  */
    private val onCookieFound: (String) -> Unit
) : WebViewClient() {
    /**
     * Invokes the page-loaded callback once the page has finished loading.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // No URL is passed on, so the receiver cannot tell which page finished.
        onPageLoaded.invoke()
    }


    /**
     * Handles network-level failures (no HTTP status), reporting them through onWebViewErrorCode
     * as a WebViewError case.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val isMainFrame: Boolean? = request?.isForMainFrame
        val errorCode: Int? = error?.errorCode
        val urlString: String? = request?.url?.toString()

        Logger.log("USI - [onReceivedError] Called - isMainFrame: $isMainFrame, errorCode: $errorCode, description: ${error?.description}, URL: $urlString")

        // Only a request known to be a subframe returns here; a null request gives a null
        // isMainFrame, which still goes on to be reported.
        if (isMainFrame?.not() == true) {
            Logger.log("USI - [onReceivedError] NOT main frame - early return")
            return
        }

        // Without a code no case can be chosen, so nothing is reported.
        if (errorCode == null) {
            Logger.log("USI - [onReceivedError] ErrorCode is NULL - early return")
            return
        }

        Logger.log("USI - [onReceivedError] Processing error code: $errorCode for URL: $urlString")

        // Each listed constant maps to its own case carrying the URL; ERROR_UNKNOWN and any
        // unlisted code, e.g. 999, both become Unknown(999, url) so the raw code is kept.
        val error = when (errorCode) {
            // -1 to -16
            WebViewClient.ERROR_AUTHENTICATION -> WebViewError.Authentication(urlString)
            WebViewClient.ERROR_BAD_URL -> WebViewError.BadUrl(urlString)
            WebViewClient.ERROR_CONNECT -> WebViewError.Connect(urlString)
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> WebViewError.FailedSslHandshake(urlString)
            WebViewClient.ERROR_FILE -> WebViewError.FileError(urlString)
            WebViewClient.ERROR_FILE_NOT_FOUND -> WebViewError.FileNotFound(urlString)
            WebViewClient.ERROR_HOST_LOOKUP -> WebViewError.HostLookupError(urlString)
            WebViewClient.ERROR_IO -> WebViewError.IO(urlString)
            WebViewClient.ERROR_PROXY_AUTHENTICATION -> WebViewError.ProxyAuthentication(urlString)
            WebViewClient.ERROR_REDIRECT_LOOP -> WebViewError.RedirectLoop(urlString)
            WebViewClient.ERROR_TIMEOUT -> WebViewError.ConnectionTimeout(urlString)
            WebViewClient.ERROR_TOO_MANY_REQUESTS -> WebViewError.TooManyRequests(urlString)
            WebViewClient.ERROR_UNKNOWN -> WebViewError.Unknown(errorCode, urlString)
            WebViewClient.ERROR_UNSAFE_RESOURCE -> WebViewError.UnsafeResource(urlString)
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME ->
                WebViewError.UnsupportedAuthScheme(urlString)

            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> WebViewError.UnsupportedScheme(urlString)

            else -> WebViewError.Unknown(errorCode, urlString)
        }

        Logger.log("USI - [onReceivedError] Calling onWebViewErrorCode with: ${error::class.simpleName}")
        onWebViewErrorCode.invoke(error)
        Logger.log("USI - [onReceivedError] AFTER onWebViewErrorCode callback")
    }

    /**
     * Reports HTTP status failures through the string-and-code callback rather than through
     * WebViewError.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)

        val statusCode: Int? = response?.statusCode
        val isMainFrame: Boolean? = request?.isForMainFrame
        val url: Uri? = request?.url

        Logger.log("USI - [onReceivedHttpError] Called - isMainFrame: $isMainFrame, statusCode: $statusCode, URL: $url")

        // Unlike onReceivedError, a null request counts as not main frame here, so it is ignored
        // along with subresource failures.
        if (isMainFrame == true) {
            if (statusCode != null && statusCode != 200) {
                Logger.log("USI - [onReceivedHttpError] Calling onWebViewError - status: $statusCode")
                // Any main-frame status other than 200 is reported, e.g. 404 gives ("status code
                // is not 200 - code 404", 404).
                onWebViewError("status code is not 200 - code $statusCode", statusCode)
                Logger.log("USI - [onReceivedHttpError] AFTER onWebViewError callback")
            } else {
                Logger.log("USI - [onReceivedHttpError] Status OK or null - ignoring")
            }
        }

    }

    /**
     * Runs for each resource the WebView fetches and always returns the super result, so the
     * WebView still loads every request itself.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url
        if (url != null) {
            val cookieManager = CookieManager.getInstance()
            val cookies = cookieManager.getCookie(url.toString())

            Logger.log("USI - Cookie string present for $url: ${cookies != null}")

            // A cookie string such as "a=1; INTERACTION_ID=abc" splits into the trimmed entries
            // "a=1" and "INTERACTION_ID=abc".
            cookies?.split(";")?.map { it.trim() }?.let { cookieList ->
                Logger.log("USI - Total cookies found: ${cookieList.size}")

                cookieList.forEach { cookie ->
                    if (cookie.contains("INTERACTION_ID=")) {
                        // Takes the text after the first occurrence of the key, so
                        // "INTERACTION_ID=abc" yields "abc" and a bare "INTERACTION_ID=" yields an
                        // empty string.
                        val cookieValue = cookie.substringAfter("INTERACTION_ID=")
                        Logger.log("USI - Found INTERACTION_ID cookie")

                        if (cookieValue.isNotEmpty()) {
                            Logger.log("USI - INTERACTION_ID cookie value is valid, calling onCookieFound")
                            // Fires again on every later request whose cookies still hold the
                            // value, so the receiver can see the same ID many times.
                            onCookieFound(cookieValue)
                        } else {
                            Logger.log("USI - INTERACTION_ID cookie value is EMPTY, skipping callback")
                        }
                    }
                }
            }
            // request is known non-null here because url came from it.
            val headers = request.requestHeaders
            if (extraHeaders != null && headers != null) {
                // putAll overwrites any header of the same name already in the map.
                headers.putAll(extraHeaders)
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?
    ): Boolean {
        // With no URL there is nothing to match, so the WebView is left to continue.
        val uri = request?.url ?: run {
            Logger.log("USI - [shouldOverrideUrlLoading] URL was NULL - returning FALSE")
            return false
        }

        Logger.log("USI - [shouldOverrideUrlLoading] START")

        // Checked first, so a URL containing reAuthFilter never reaches the backup or re-auth flow
        // checks; the match is a plain substring test.
        if (reAuthFilter != null) {
            Logger.log("USI - [shouldOverrideUrlLoading] Checking reAuthFilter: $reAuthFilter")
            if (uri.toString().contains(reAuthFilter)) {
                Logger.log("USI - [shouldOverrideUrlLoading] ReAuth Filter MATCHED - calling onReAuthRequired()")
                onReAuthRequired()
                Logger.log("USI - [shouldOverrideUrlLoading] Returning TRUE after reAuth")
                return true
            }
        }

        // The backup URL replaces this navigation, so it is cancelled here.
        if (uri.toString().contains("client=universal")) {
            Logger.log("USI - [shouldOverrideUrlLoading] Vista USI Filter matched")
            // With no backup URL the navigation falls through to the remaining checks.
            if (backupUrl != null) {
                Logger.log("USI - [shouldOverrideUrlLoading] Loading backup URL")
                // The instrumentation callback is told before each programmatic load in this
                // method.
                WebViewInstrumentationCallbacks.loadUrlCalled(view)
                view.loadUrl(backupUrl)
                return true
            }
        }

        // Exact string equality; a null filter never matches, because uri.toString() is never
        // null.
        if (uri.toString() == reAuthFlowUrlFilter) {
            Logger.log("USI - [shouldOverrideUrlLoading] ReAuthFlowUrlFilter matched")
            if (reAuthFlowUrl != null) {
                // The extra headers go with the re-auth flow load when present.
                if (extraHeaders != null) {
                    Logger.log("USI - [shouldOverrideUrlLoading] Loading reAuthFlowUrl with headers")
                    WebViewInstrumentationCallbacks.loadUrlCalled(view)
                    view.loadUrl(reAuthFlowUrl, extraHeaders)
                } else {
                    WebViewInstrumentationCallbacks.loadUrlCalled(view)
                    view.loadUrl(reAuthFlowUrl)
                }
            }
            Logger.log("USI - [shouldOverrideUrlLoading] Returning after reAuthFlow")
            // onUrlLoad is skipped for this URL, and the navigation is cancelled when the re-auth
            // flow load has started.
            return reAuthFlowUrl != null
        }

        // request is non-null here by smart cast, since a null request returned earlier.
        val isMainFrame = request.isForMainFrame

        // Both branches let the navigation go ahead; only main-frame loads are reported through
        // onUrlLoad.
        if (isMainFrame) {
            Logger.log("USI - [shouldOverrideUrlLoading] Main frame detected - calling onUrlLoad()")
            onUrlLoad(uri)
            Logger.log("USI - [shouldOverrideUrlLoading] Returning FALSE after onUrlLoad")
            return false
        } else {
            Logger.log("USI - [shouldOverrideUrlLoading] NOT main frame - returning FALSE")
            return false
        }
    }
}
