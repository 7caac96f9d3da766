package com.welronor.synchronysdk.otp.cvv.eligibility;

/**
 * Success and failure use different types. Only the success type carries the CVV flag; the error
 * type holds just the inherited status.
 */
public interface CvvEligibilityCallBack {

    /**
     * Callback on success of the checkCVVEligibility call. Returns a CvvEligibilityResponse object.
     *
     * @param response     CvvEligibilityResponse object.
     */
    void onCvvEligibilitySuccess( CvvEligibilityResponse response );

    /**
     * Callback on failure of the checkCVVEligibility call. Returns a CvvEligibilityErrorResponse object.
     *
     * @param response     CvvEligibilityErrorResponse object.
     */
    void onCvvEligibilityFailure( CvvEligibilityErrorResponse response );
}
