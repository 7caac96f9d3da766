package com.welronor.synchronysdk.otp;

import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityCallBack;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvCallback;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceCallback;
import com.welronor.synchronysdk.otp.validate.ValidateOtpCallback;

/**
 * Calls for CVV verification, CVV eligibility, device registration, and OTP initiation and
 * validation. Every method returns void, so a result reaches the caller only through the callback
 * passed in, which has separate success and failure methods. Argument order differs between
 * methods: validateOtp takes the OTP code before the account code.
 */
public interface OtpMethods {

    /**
     * Make a verifyCVV call. On success, the callback will receive a VerifyCvvResponse object.
     *
     * @param callback     the implemented VerifyCvvCallback.
     */
    void verifyCvv( VerifyCvvCallback callback, String accountCode, String cvv );

    /**
     * Make a checkCVVEligibility call. On success, the callback will receive a CvvEligibilityResponse object.
     *
     * @param callback     the implemented CvvEligibilityCallBack.
     */
    void checkCvvEligibility( CvvEligibilityCallBack callback );

    /**
     * Register Device.
     *
     * @param callback        the implemented RegisterDeviceCallback
     * @param sessionToken    session token
     */
    void registerDevice( RegisterDeviceCallback callback, String sessionToken );

    /**
     * Initiate Otp.
     *
     * @param callback        the implemented InitiateOtpCallback.
     * @param accountCode        the SYF Account Code
     * @param source          the type of Otp initiation.
     * @param sessionToken    session token
     */
    void initiateOtp( InitiateOtpCallback callback, String accountCode, String source, String sessionToken );

    /**
     * Validate Otp.
     *
     * @param callback        the implemented ValidateOtpCallback.
     * @param otpCode         the onetime password that was sent to the user
     * @param accountCode     the SYF account code
     */
    void validateOtp( ValidateOtpCallback callback, String otpCode, String accountCode );
}
