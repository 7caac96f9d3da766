/*
 * Error type for OAuth client-token calls. Both constructors are package-private, so only code in
 * this package can create it.
 */
package com.welronor.synchronysdk.oauth;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class OAuthClientTokenErrorResponse extends BaseSyfResponse {
    OAuthClientTokenErrorResponse() {
    }

    OAuthClientTokenErrorResponse(Status status){
        super(status);
    }
}
