package com.welronor.synchronysdk.analytics.service.models.responses;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 *  Response of analytic log services
 */

@SuppressWarnings("WeakerAccess")
public class PreLoginLogsResponse extends BaseSyfResponse {
}
