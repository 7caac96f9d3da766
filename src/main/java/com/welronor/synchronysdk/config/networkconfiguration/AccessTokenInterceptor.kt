/*
 * Adds a bearer-style Authorization header built from accessToken to each outgoing OkHttp request
 * when a token is set. The token is a mutable property, so a request uses whatever value is set
 * when it passes through the chain.
 */
package com.welronor.synchronysdk.config.networkconfiguration

import logging.Logger
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.AccessToken
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @exclude
 */
@Instrumented
class AccessTokenInterceptor : Interceptor {
    var accessToken: AccessToken? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // let returns null only when accessToken is null. If toAuthorizationHeaderValue throws,
        // the exception is logged and the header is not added.
        val requestCredentialBuilder = accessToken?.let {
            try {
                requestBuilder
                        .header("Authorization", it.toAuthorizationHeaderValue())
            } catch (e: Exception) {
                AnalyticLogger.logHandledException(e)
            }
        }
        requestCredentialBuilder ?: Logger.logMessage("Access Token is null")
        // The request proceeds in every case, with or without the Authorization header.
        return chain.proceed(requestBuilder.build())
    }
}
