/*
 * Holds the details of a web view error: message, optional numeric code, URL and optional
 * redirect, filter and header settings, without any behavior of its own.
 */
package com.welronor.onering.webview.ui

data class WebViewErrorData(
    val errorMessage: String,
    val errorCode: Int?,
    val url: String,
    val tokenIdentifier: String,
    val authRedirectUrlFilter: String,
    val errorFilter: String?,
    val errorIdentifier: String?,
    val headers: Map<*, *>?,
    val reAuthFlowUrl: String?,
    val reAuthFlowUrlFilter: String?,
    val backUpUrl:String?,
    val reAuthFilter:String?,
)
