/*
 * Carries a failed lookup to onLocatorFailure, optionally wrapping a Status through the
 * BaseSyfResponse constructor.
 */
package com.welronor.synchronysdk.gpslocator.services;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class GPSLocationErrorResponse extends BaseSyfResponse{



    public GPSLocationErrorResponse() {

        super();

    }



    public GPSLocationErrorResponse(Status status) {

        super(status);

    }
}
