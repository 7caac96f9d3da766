/*
 * Action names for the buttons a downtime event can show. The annotation is kept only in source,
 * while the string constants stay usable at runtime.
 */
package com.welronor.synchronysdk.downtimeevents.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DowntimeEventButtonActions {

    String CALL_CUSTOMER_SUPPORT = "call_customer_support";
    String CLOSE_APP = "close_app";
    String DISMISS = "dismiss";
    String OPEN_URL = "open_url";

}
