/*
 * Receives a multi-account outcome: an error response on failure, or a response on success.
 */
package com.welronor.synchronysdk.multiaccount;

public interface MultiAcctsCallback {
    void onMultiAcctsFailure(MultiAcctsErrorResponse multiAcctsErrorResponse);
    void onMultiAcctsSuccess(MultiAcctsResponse multiAcctsResponse);
}
