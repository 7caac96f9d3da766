package com.welronor.synchronysdk.login;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * Object returned to on*Failure methods for failed service requests.
 */
public class LoginErrorResponse extends BaseSyfResponse {

    /**
     * Leaves status null; LoginService always sets one before delivering the object.
     */
    public LoginErrorResponse() {
        super();
    }

    /**
     * Carries the given status as is, such as the server's own.
     */
    public LoginErrorResponse(Status status) {
        super(status);
    }
}
