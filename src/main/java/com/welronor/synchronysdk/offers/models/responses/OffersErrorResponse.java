package com.welronor.synchronysdk.offers.models.responses;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * Offers error response. Extends BaseSyfResponse. Exists
 * purely for typing.
 */

public class OffersErrorResponse extends BaseSyfResponse {
    /**
     * The no-argument form leaves the status to BaseSyfResponse's own default constructor.
     */
    public OffersErrorResponse( ) {
        super();
    }

    public OffersErrorResponse( Status status ) {
        super( status );
    }
}
