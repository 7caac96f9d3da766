// Stand-in for the New Relic Android agent (not served here): URL.openConnection as its build
// plugin rewrites it; the connection is returned as is.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class URLConnectionInstrumentation {
    private URLConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
