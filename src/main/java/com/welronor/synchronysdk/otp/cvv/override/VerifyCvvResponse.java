package com.welronor.synchronysdk.otp.cvv.override;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * A success carries no body fields; only the inherited status is available.
 */
public class VerifyCvvResponse extends BaseSyfResponse {
    /**
     * Relies on BaseSyfResponse for the status, therefore no contents.
     */
}
