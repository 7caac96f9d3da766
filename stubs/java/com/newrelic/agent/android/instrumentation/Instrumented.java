// Stand-in for the New Relic Android agent (not served here): the marker annotation its build
// plugin puts on instrumented classes.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
