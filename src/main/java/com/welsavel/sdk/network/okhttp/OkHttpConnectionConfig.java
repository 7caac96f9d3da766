/*
 * Builds one OkHttpClient when constructed by passing a builder to the overridable buildHttpClient
 * hook. By default the hook sets 60-second connect, read and write timeouts and a cookie jar
 * backed by a java.net CookieManager that accepts all cookies.
 */
package com.welsavel.sdk.network.okhttp;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class OkHttpConnectionConfig {

    private final OkHttpClient httpClient;
    protected CookieJar cookieJar;

    public OkHttpConnectionConfig() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The hook runs from this constructor, before any subclass field initializers, so an
        // override must not rely on its own instance fields.
        buildHttpClient(clientBuilder);
        this.httpClient = clientBuilder.build();
    }

    public void buildHttpClient(OkHttpClient.Builder httpClientBuilder) {
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        this.cookieJar = new OkHttp3JavaNetCookieJar(manager);

        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.cookieJar(this.cookieJar);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
