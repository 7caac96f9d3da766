/*
 * Error result of a credit line increase. Its package-private constructors limit creation to this
 * package, with or without a Status.
 */
package com.welronor.synchronysdk.cli.requestincrease;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CreditLineIncreaseErrorResponse extends BaseSyfResponse {

    CreditLineIncreaseErrorResponse() {}

    CreditLineIncreaseErrorResponse(Status status) {
        super(status);
    }
    
}
