/*
 * Receives the outcome of a digital card request: a parsed response or an error response.
 */
package com.welronor.synchronysdk.digitalcard;

public interface DigitalCardCallback {
    void onDigitalCardResponse(DigitalCardResponse response);

    void onDigitalCardFailure(DigitalCardErrorResponse err);
}
