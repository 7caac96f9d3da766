package network;

import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.config.networkconfiguration.UserAgentBuilder;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Holds the HTTP client of the provider search's Retrofit service (NetworkModule.provideApiService),
 * built once from the network module's parts: cookies, pins, retries, user agent and bearer token.
 */
public class AnalyticsTracker {

    private final OkHttpClient httpClient;

    public AnalyticsTracker(CookieJar cookieJar, CertificatePinner certificatePinner,
                            HttpClientBuilder httpClientBuilder, RetryPolicy retryPolicy,
                            UserAgentBuilder userAgentBuilder, AccessTokenInterceptor accessTokenInterceptor) {
        String userAgent = userAgentBuilder.build();
        httpClient = httpClientBuilder.newBuilder()
                .cookieJar(cookieJar)
                .certificatePinner(certificatePinner)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build()))
                .addInterceptor(accessTokenInterceptor)
                .addInterceptor(retryPolicy)
                .build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
