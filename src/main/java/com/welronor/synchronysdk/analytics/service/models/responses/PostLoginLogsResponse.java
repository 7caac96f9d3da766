/*
 * Adds nothing to the base response; it exists only as a distinct type.
 */
package com.welronor.synchronysdk.analytics.service.models.responses;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

@SuppressWarnings("WeakerAccess")
public class PostLoginLogsResponse extends BaseSyfResponse {
}
