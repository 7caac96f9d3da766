/*
 * Error result of a payment cancellation: a base response with no extra fields, optionally built
 * with a Status.
 */
package com.welronor.synchronysdk.cancelpayment;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CancelPaymentErrorResponse extends BaseSyfResponse {

	public CancelPaymentErrorResponse() {

	}

	public CancelPaymentErrorResponse(Status status) {
		super(status);
	}

}
