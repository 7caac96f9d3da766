/*
 * Sets the Authorization header to a fixed token on every request through this OkHttp interceptor,
 * replacing any earlier value. The interceptor can only be constructed from inside its own module.
 */
package com.welronor.synchronysdk.config.networkconfiguration

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @exclude
 */
@Instrumented
class AuthenticationInterceptor internal constructor(private val authToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        proceed(request()
                .newBuilder()
                .header("Authorization", authToken)
                .build()
        )
    }
}
