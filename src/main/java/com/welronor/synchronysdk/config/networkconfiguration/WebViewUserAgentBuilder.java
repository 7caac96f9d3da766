package com.welronor.synchronysdk.config.networkconfiguration;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * WebViewUserAgentBuilder creates user agent string for the web view based on App name and version,
 * WebView default user Agent, user's custom information (if any)
 */
public class WebViewUserAgentBuilder extends UserAgentBuilder {

    /**
     * Empty means unset, and appendNameVersion skips it.
     */
    private String defaultWebViewUserAgent ="";

    /**
     * WebViewUserAgentBuilder construct- save mandatory information: App name and version
     *
     * @param context context of the calling application
     */
    public WebViewUserAgentBuilder(@NonNull Context context) {
        super(context);
    }

    /**
     * set default web view user agent
     * @param userAgent default user agent
     * @return builder instance
     */
    public WebViewUserAgentBuilder defaultWebViewUserAgent(String userAgent){
        // null is stored as empty, so toString() leaves the token out.
        defaultWebViewUserAgent = (userAgent==null) ? "": userAgent;
        return this;
    }

    /**
     * Assemble final user agent string, based on value set the builder
     *
     * @return user agent string
     */
    @NonNull
    @Override
    public String toString() {
        // Holds only the app, the WebView default and the extras, in that order. The default agent
        // goes in verbatim with its inner spaces, e.g. "MyApp/1.2.0 <default agent> Custom".
        StringBuilder stringBuilder = new StringBuilder();

        appendNameVersion(stringBuilder, appName, appVersion);
        appendNameVersion(stringBuilder, defaultWebViewUserAgent, null);
        appendNameVersion(stringBuilder, extraInformation.toString(), null);

        return stringBuilder.toString();
    }
}
