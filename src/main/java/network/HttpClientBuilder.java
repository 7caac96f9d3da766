package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Starts the provider search's HTTP client with its timeouts; AnalyticsTracker adds the rest.
 */
public class HttpClientBuilder {

    private static final long TIMEOUT_SECONDS = 30;

    public OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
