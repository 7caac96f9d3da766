/*
 * Known text values for a downtime event's alert_type. The annotation is kept only in source,
 * while these constants remain usable at runtime.
 */
package com.welronor.synchronysdk.downtimeevents.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DowntimeEventAlertTypes {

    String CONTACT_MESSAGE = "contact_message";
    String BASIC_MESSAGE = "basic_message";

}
