package com.welronor.synchronysdk.transactionhistory;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * The TransactionHistoryErrorResponse is returned upon a failed transaction request.
 */
public class TransactionHistoryErrorResponse extends BaseSyfResponse {
    /**
     * Carries only a Status. The no-argument form leaves it for the caller to set, as the
     * null-alias path does.
     */
    public TransactionHistoryErrorResponse(Status status) {
        super(status);
    }

    public TransactionHistoryErrorResponse() {
    }
}
