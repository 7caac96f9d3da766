/*
 * Implements OkHttp's cookie jar with one cookie list per request host. Both methods are
 * synchronized on the jar, so saves and loads from concurrent requests don't interleave.
 */
package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the provider search's cookies in memory, by host, for the life of the process; expired
 * ones are dropped when read.
 */
public class CookieJar implements okhttp3.CookieJar {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = new ArrayList<>(cookies.getOrDefault(url.host(), new ArrayList<>()));
        for (Cookie cookie : received) {
            // A new cookie replaces any stored one with the same name, domain and path, so a
            // refreshed cookie does not pile up beside the old one.
            kept.removeIf(old -> old.name().equals(cookie.name())
                    && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()));
            kept.add(cookie);
        }
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> kept = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Cookies are found only under the request's exact host. Cookie.matches then checks
        // domain, path and the https-only flag before a cookie is sent.
        for (Cookie cookie : cookies.getOrDefault(url.host(), new ArrayList<>())) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                kept.add(cookie);
            }
        }
        return kept;
    }
}
