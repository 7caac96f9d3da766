/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.welronor.synchronysdk.downtimeevents.responses;

public class DowntimeEventNotNowResponse {
}
