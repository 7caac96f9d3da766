/*
 * Receives a lookup's outcome: a parsed response on success, or an error response otherwise.
 */
package com.welronor.synchronysdk.gpslocator.services;

public interface GPSLocatorCallback {

    public void onLocatorSuccess(GPSLocationResponse response);
    public void onLocatorFailure(GPSLocationErrorResponse errorResponse);
}
