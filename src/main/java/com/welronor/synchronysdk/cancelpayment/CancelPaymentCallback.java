package com.welronor.synchronysdk.cancelpayment;

/**
 * Caller-supplied receiver for the outcome of a cancelPayment request, delivered either as a
 * parsed success response or as an error response.
 */
public interface CancelPaymentCallback {

	/**
	 * Callback triggered when a successful response is received back from the server.
	 *
	 * @param cancelPaymentResponse Response from the server triggered by an attempt to cancel a payment.
	 */
	void onCancelPaymentResponse(CancelPaymentResponse cancelPaymentResponse);

	/**
	 * Callback triggered if there is any issue processing or completing the request or if the server
	 * returns a non-successful status code.
	 *
	 * @param cancelPaymentErrorResponse Error response from the server.
	 */
	void onCancelPaymentFailure(CancelPaymentErrorResponse cancelPaymentErrorResponse);
}
