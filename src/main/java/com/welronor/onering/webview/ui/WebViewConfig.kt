package com.welronor.onering.webview.ui

/**
 * What the sign-in web view loads and watches: the page to open, its fallback, the redirect that
 * carries the authorization code (read from the [tokenIdentifier] query parameter) and the
 * re-auth links.
 */
interface WebViewConfig {
    val url: String
    val backUpUrl: String?
    val tokenIdentifier: String
    val authRedirectUrlFilter: String
    val headers: Map<String, String>?
    val errorIdentifier: String?
    val errorFilter: String?
    val reAuthFlowUrlFilter: String?
    val reAuthFlowUrl: String?
    val reAuthFilter: String?
}
