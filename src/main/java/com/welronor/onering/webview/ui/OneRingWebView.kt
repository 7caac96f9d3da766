/*
 * Only while isDisplayWebView is true does anything appear on screen; a cookie flush can still
 * happen when it is false. AndroidView runs its factory once, so the WebView's client and its
 * first load use the webData and callbacks of the first composition. Later changes to these do not
 * reach the page already shown. Load errors are passed on together with every field of the config.
 */
package com.welronor.onering.webview.ui

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The sign-in page in a WebView driven by an [AuthWebViewClient]: a redirect to
 * [WebViewConfig.authRedirectUrlFilter] goes to [onUrlChanged], other main-frame URLs to
 * [ignoreString], the INTERACTION_ID cookie to [onInteractionCookieFound], and load failures to
 * [dispatchAuthResult] / [ignoreError].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun OneRingWebView(
    webData: WebViewConfig,
    isFlushCookies: Boolean,
    isDisplayWebView: Boolean,
    onInteractionCookieFound: (String) -> Unit,
    dispatchAuthResult: (WebViewErrorData) -> Unit,
    ignoreString: (String) -> Unit,
    ignore: () -> Unit,
    ignoreError: (WebViewError) -> Unit,
    onUrlChanged: (String) -> Unit
) {
    // flush writes the cookie store to persistent storage. It runs on each recomposition while the
    // flag is true, even when the WebView is hidden.
    if (isFlushCookies) {
        CookieManager.getInstance().flush()
    }
    if (!isDisplayWebView) {
        // Returning leaves the AndroidView out of the composition, which discards the WebView and
        // its page; showing it again builds a new WebView and reloads webData.url.
        return
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // The sign-in page gets JavaScript and DOM storage, which is why the
                // SetJavaScriptEnabled lint warning is suppressed.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = AuthWebViewClient(
                    onPageLoaded = ignore,
                    onUrlLoad = { uri ->
                        val url = uri.toString()
                        if (webData.authRedirectUrlFilter.isNotEmpty() && url.startsWith(webData.authRedirectUrlFilter)) {
                            // The isNotEmpty check matters because every URL starts with the empty
                            // string; with an empty filter, every URL goes to ignoreString
                            // instead.
                            onUrlChanged(url)
                        } else {
                            ignoreString(url)
                        }
                    },
                    onWebViewError = { message, code ->
                        dispatchAuthResult(
                            WebViewErrorData(
                                message, code, webData.url, webData.tokenIdentifier, webData.authRedirectUrlFilter,
                                webData.errorFilter, webData.errorIdentifier, webData.headers, webData.reAuthFlowUrl,
                                webData.reAuthFlowUrlFilter, webData.backUpUrl, webData.reAuthFilter
                            )
                        )
                    },
                    reAuthFlowUrl = webData.reAuthFlowUrl,
                    reAuthFlowUrlFilter = webData.reAuthFlowUrlFilter,
                    extraHeaders = webData.headers,
                    backupUrl = webData.backUpUrl,
                    reAuthFilter = webData.reAuthFilter,
                    onReAuthRequired = ignore,
                    onWebViewErrorCode = ignoreError,
                    onCookieFound = onInteractionCookieFound
                )
                // The headers go only with this first request; null headers become an empty map.
                loadUrl(webData.url, webData.headers.orEmpty())
            }
        }
    )
}
