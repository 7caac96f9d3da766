package com.welronor.synchronysdk.otp.registerdevice;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * The constructors are package-private, so only code in the registerdevice package can create one.
 */
public class RegisterDeviceErrorResponse extends BaseSyfResponse {

    /**
     * Empty constructor
     */
    RegisterDeviceErrorResponse( ) {

    }

    /**
     * Allow the RegisterDevice status to be populated.
     * @param status
     */
    RegisterDeviceErrorResponse( Status status ) {
        super( status );
    }
}
