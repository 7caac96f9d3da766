/*
 * Receives the outcome of an ebill enrollment eligibility call and passes it to the caller's
 * EbillEnrollmentEligibilityCallback. Transport failures go to onFailure and failed HTTP responses
 * to onResponseError. Successful responses go to onResponseSuccess, which forwards the body, or
 * falls back to onResponseError when the body is null. Collaborators are constructor parameters
 * with defaults so they can be substituted.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory

import retrofit2.Call
import retrofit2.Response

internal class EbillEnrollmentEligibilityResponseCallback(
    private val sdkCallback: EbillEnrollmentEligibilityCallback,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<EbillEnrollmentEligibilityErrorResponse> = EbillEnrollmentEligibilityResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (Throwable, String, String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<EbillEnrollmentEligibilityResponse>() {

    override fun onFailure(call: Call<EbillEnrollmentEligibilityResponse>, t: Throwable) {
        try {
            // Thrown and caught here so the failure is reported as a handled exception
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (e: Exception) {
            logger.logHandledException(e)
            logger.failUserFlow(userFlow)
            // The status uses the message of the original throwable, not the message of the
            // wrapped exception.
            val status = statusFactory.createError(t.message, transID)
            sdkCallback.onEbillEnrollmentEligibilityFailure(errorResponseFactory.create(status))
        }
    }

    override fun onResponseError(call: Call<EbillEnrollmentEligibilityResponse>, response: Response<EbillEnrollmentEligibilityResponse>) {
        // The status is built from the raw HTTP code as text, for example "500", together with the
        // response message. It does not read the body.
        val status = errorResponseFactory.create(statusFactory.create(response.raw().code().toString(), response.message(), transID))
        logger.logSyfError(status, userFlow, response.raw().request().method(), response.raw().request().url().toString())
        sdkCallback.onEbillEnrollmentEligibilityFailure(status)
    }

    override fun onResponseSuccess(call: Call<EbillEnrollmentEligibilityResponse>, response: Response<EbillEnrollmentEligibilityResponse>) {
        val body = response.body()
        // A successful response with an empty body is reported to the caller as a failure through
        // onResponseError.
        if (body != null) {
            logger.leaveSuccessBreadcrumb(userFlow, transID)
            sdkCallback.onEbillEnrollmentEligibilitySuccess(body)
        } else {
            onResponseError(call, response)
        }
        // This runs after either branch, so the user flow ends even when a null body was routed to
        // onResponseError.
        logger.endUserFlow(userFlow)
    }

}
