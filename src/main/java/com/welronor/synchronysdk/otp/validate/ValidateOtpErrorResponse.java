package com.welronor.synchronysdk.otp.validate;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * <pre>
 * Attributes
 *
 * Status status
 * The api response of this request.
 * </pre>
 */
public class ValidateOtpErrorResponse extends BaseSyfResponse {
    /**
     * Constructors are package-private, so only code in this package creates this type.
     */
    ValidateOtpErrorResponse() {
    }

    ValidateOtpErrorResponse(Status status) {
        super(status);
    }
}
