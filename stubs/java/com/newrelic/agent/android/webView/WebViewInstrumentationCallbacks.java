// Stand-in for the New Relic Android agent (not served here): the hook its build plugin calls
// when a WebView loads a URL; nothing is monitored here.
package com.newrelic.agent.android.webView;

import android.webkit.WebView;

public final class WebViewInstrumentationCallbacks {
    private WebViewInstrumentationCallbacks() {
    }

    public static void loadUrlCalled(WebView view) {
    }
}
