/*
 * Receives the outcome of an enrollment call. The service invokes exactly one of these methods per
 * request.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

interface AutoPayEnrollmentCallback {
    /**
     * The response can be null when the server sent no body.
     */
    fun onAutoPayEnrollmentSuccess(response: AutoPayEnrollmentResponse?)
    fun onAutoPayEnrollmentFailure(errorResponse: BaseApigeeErrorResponse)
}
