/*
 * Error type for multi-account calls that adds nothing to BaseSyfResponse; the Status constructor
 * just forwards to the parent.
 */
package com.welronor.synchronysdk.multiaccount;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class MultiAcctsErrorResponse extends BaseSyfResponse {
    public MultiAcctsErrorResponse(){
    }

    public MultiAcctsErrorResponse(Status status){
        super(status);
    }
}
