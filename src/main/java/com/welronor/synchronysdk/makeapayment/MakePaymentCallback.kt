package com.welronor.synchronysdk.makeapayment

/**
 * A callback to receive both successful and unsuccessful make payment
 * responses.
 */
interface MakePaymentCallback
{
  /**
   * Indicates that the make payment request was successful.
   */
  fun onMakePaymentResponse(makePaymentResponse: MakePaymentResponse?)
  // Failure always delivers a non-null error response, while success may deliver null.
  fun onMakePaymentFailure(errorResponse: MakePaymentErrorResponse)
}
