/*
 * Reuses AccountRequest unchanged, giving multi-account calls a request type of their own.
 */
package com.welronor.synchronysdk.multiaccount;

import com.welronor.synchronysdk.models.requests.AccountRequest;

public class MultiAcctsRequest extends AccountRequest {
}
