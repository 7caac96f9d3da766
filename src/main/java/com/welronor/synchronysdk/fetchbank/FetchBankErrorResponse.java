/*
 * Error reply for a bank list fetch that adds no fields; only this package can construct it, with
 * or without a Status.
 */
package com.welronor.synchronysdk.fetchbank;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class FetchBankErrorResponse extends BaseSyfResponse {
    FetchBankErrorResponse() {}

    FetchBankErrorResponse(Status status) {
        super(status);
    }
}
