package com.welronor.synchronysdk.otp.registerdevice;

/**
 * The success method ends in Response rather than Success. Failures use the separate
 * RegisterDeviceErrorResponse type.
 */
public interface RegisterDeviceCallback {

    /**
     * Callback on success of the "RegisterDevice" call.
     *
     * @param response     RegisterDeviceResponse object.
     */
    void onRegisterDeviceResponse( RegisterDeviceResponse response );

    /**
     * Callback on failure of the "RegisterDevice" call.
     *
     * @param errorResponse     RegisterDeviceErrorResponse object.
     */
    void onRegisterDeviceFailure( RegisterDeviceErrorResponse errorResponse );
}
