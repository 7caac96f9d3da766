package com.welronor.synchronysdk.cancelpayment;

/**
 * Defines cancel payment related calls.
 */

@SuppressWarnings("unused")
public interface CancelPaymentMethods {

	/**
	 * Cancel a specified scheduled payment.
	 *
	 * @param cancelPaymentCallback Callback to be executed on success and failure of the request.
	 * @param username              The username of the user entry.
	 * @param accountAlias          The account to be used for this request.
	 * @param paymentId             The payment confirmation number for an existing scheduled payment to
	 *                              be canceled.
	 */
	void cancelPayment(
		CancelPaymentCallback cancelPaymentCallback,
		String username,
		String accountAlias,
		String paymentId
	);
}
