/*
 * Double-brace tokens that may appear in downtime message text. There is one for the app name and
 * one for each of the date, time and date-time forms of the start and the end.
 */
package com.welronor.synchronysdk.downtimeevents.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DowntimeEventMessagePlaceholders {

    String APP_NAME = "{{app_name}}";
    String PRETTY_END_DATE = "{{pretty_end_date}}";
    String PRETTY_END_DATETIME = "{{pretty_end_datetime}}";
    String PRETTY_END_TIME = "{{pretty_end_time}}";
    String PRETTY_START_DATE = "{{pretty_start_date}}";
    String PRETTY_START_DATETIME = "{{pretty_start_datetime}}";
    String PRETTY_START_TIME = "{{pretty_start_time}}";

}
