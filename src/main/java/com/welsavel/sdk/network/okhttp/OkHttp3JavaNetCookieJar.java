/*
 * Connects OkHttp's cookie callbacks to a java.net CookieHandler. saveFromResponse turns each
 * response cookie back into a Set-Cookie string and stores it for the URL. loadForRequest asks the
 * handler what to send, splits every Cookie header into name/value pairs and rebuilds them as
 * cookies for the request host. The handler is the only state, and both directions use it. An
 * IOException from it is swallowed on either side, so the HTTP call goes on without those cookies.
 */
package com.welsavel.sdk.network.okhttp;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * An OkHttp cookie jar kept in a java.net CookieHandler, so the session cookie the server sets is
 * sent back on the next requests.
 */
class OkHttp3JavaNetCookieJar implements CookieJar {

    /**
     * The store that both methods read and write; its policy decides which cookies come back for a
     * URL.
     */
    private final CookieHandler cookieHandler;

    OkHttp3JavaNetCookieJar(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        final List<String> headers = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // Cookie.toString() gives the Set-Cookie form with attributes, which is what the
            // handler reads under that key.
            headers.add(cookie.toString());
        }
        try {
            // All cookies go under one Set-Cookie key; an empty list still reaches put, as an
            // empty value.
            cookieHandler.put(url.uri(), Collections.singletonMap("Set-Cookie", headers));
        } catch (IOException ignored) {
            // A cookie that can't be stored is dropped.
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        final List<Cookie> cookies = new ArrayList<>();
        try {
            // The empty map means no request headers are given; the lookup depends on the URL.
            final Map<String, List<String>> headers = cookieHandler.get(url.uri(), Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // Only Cookie headers are read; a key such as Cookie2 fails the exact
                // case-insensitive match and is skipped.
                if (!"Cookie".equalsIgnoreCase(entry.getKey())) {
                    continue;
                }
                for (String header : entry.getValue()) {
                    // One header can hold several pairs. For example, "a=1; b=\"x\"" splits into
                    // "a=1" and " b=\"x\"", which are trimmed and parsed to a=1 and b=x.
                    for (String pair : header.split(";")) {
                        final HttpCookie parsed = parse(pair.trim());
                        if (parsed != null) {
                            // Only name and value are kept, and the domain is the request host, so
                            // the rebuilt cookie matches this URL.
                            cookies.add(new Cookie.Builder().name(parsed.getName()).value(parsed.getValue())
                                    .domain(url.host()).build());
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // No cookies are sent when the store can't be read.
        }
        return cookies;
    }

    private static HttpCookie parse(String pair) {
        final int eq = pair.indexOf('=');
        // A pair with no '=' (for example "flag") or an empty name ("=x") is dropped as null.
        if (eq <= 0) {
            return null;
        }
        String value = pair.substring(eq + 1);
        // Strips one pair of surrounding quotes; the length check keeps a lone "\"" from counting
        // as both ends.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        // The split is at the first '=', so "a=b=c" gives name a and value b=c.
        return new HttpCookie(pair.substring(0, eq), value);
    }
}
