/*
 * Callback with one method for a successful result and one for a failure, each given its own
 * response model.
 */
package com.welronor.synchronysdk.interfaces.syfcallbacks;

import com.welronor.synchronysdk.models.responses.NtpErrorResponse;
import com.welronor.synchronysdk.models.responses.NtpResponse;

public interface NtpCallback {

    void onNtpSuccess(NtpResponse successDataResponse);

    void onNtpFailure(NtpErrorResponse errorDataResponse);
}
