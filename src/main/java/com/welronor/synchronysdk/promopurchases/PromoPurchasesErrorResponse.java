package com.welronor.synchronysdk.promopurchases;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * <pre>
 * Attributes:
 *     Status status - The overall status of this api response with status code and message.
 * </pre>
 */
public class PromoPurchasesErrorResponse extends BaseSyfResponse {
    /**
     * The public no-arg constructor leaves status unset, so callers must not assume a Status is
     * present.
     */
    public PromoPurchasesErrorResponse() {
    }

    /**
     * Use this constructor when a Status is available to report.
     */
    public PromoPurchasesErrorResponse(Status status) {
        super(status);
    }
}
