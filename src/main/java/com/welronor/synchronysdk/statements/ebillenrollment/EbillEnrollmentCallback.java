package com.welronor.synchronysdk.statements.ebillenrollment;

/**
 * Receives the outcome of setting a user's eBill enrollment status, either the failure with its
 * error response or the success with the new status.
 */
public interface EbillEnrollmentCallback {

    /**The method that is invoked if an error occurs when setting a users eBill enrollment status
     *
     * @param ebillEnrollmentErrorResponse : Encapsulates information related to any errors related
     * to setting a users eBill enrollment status
     */
    void onEbillEnrollmentFailure(EbillEnrollmentErrorResponse ebillEnrollmentErrorResponse);

    /**The method that is invoked if the call to set a users eBill enrollment status is successful
     *
     * @param ebillEnrollmentResponse : Encapsulates information related to a
     * users newly set ebill enrollment status
     */
    void onEbillEnrollmentSuccess(EbillEnrollmentResponse ebillEnrollmentResponse);
}
