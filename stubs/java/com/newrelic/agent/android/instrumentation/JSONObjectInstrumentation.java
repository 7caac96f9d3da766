// Stand-in for the New Relic Android agent (not served here): JSONObject.toString as its build
// plugin rewrites it.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
