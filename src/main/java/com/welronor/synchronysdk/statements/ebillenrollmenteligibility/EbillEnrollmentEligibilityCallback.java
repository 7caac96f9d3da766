package com.welronor.synchronysdk.statements.ebillenrollmenteligibility;

/**
 * Reports whether an account can be enrolled in eBill. Success carries the eligible flag. Failure
 * carries an error response with its status.
 */
public interface EbillEnrollmentEligibilityCallback {

    /** The method invoked if the calls to determine if a account is eligible for ebill is
     * successful
     *
     * @param ebillEnrollmentEligibilityResponse : The object containing information related
     * to if an account is eligible for ebill enrollment
     */
    void onEbillEnrollmentEligibilitySuccess(EbillEnrollmentEligibilityResponse
                                                     ebillEnrollmentEligibilityResponse);

    /** The method invoked if the calls to determine if an account is elibible for ebill is
     * unsuccessful
     *
     * @param ebillEnrollmentEligibilityErrorResponse : The object containing information related
     * to errors encountered while determining if an account is eligible for ebill enrollment
     */
    void onEbillEnrollmentEligibilityFailure(EbillEnrollmentEligibilityErrorResponse
                                                     ebillEnrollmentEligibilityErrorResponse);

}
