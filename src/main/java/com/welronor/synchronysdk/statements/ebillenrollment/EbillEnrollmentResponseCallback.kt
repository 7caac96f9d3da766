/*
 * Receives the outcome of an ebill enrollment call and reports it to the caller's
 * EbillEnrollmentCallback. A transport failure goes to onFailure and a failed HTTP response to
 * onResponseError. onResponseSuccess accepts only a 204 and sends any other code back through
 * onResponseError. Every collaborator is a constructor parameter with a default, so tests can pass
 * in fakes.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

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

/**
 * enrolled is the flag that was sent with the request, and it is echoed back on success because a
 * 204 carries no body.
 */
internal class EbillEnrollmentResponseCallback(
    private val enrolled: Boolean,
    private val sdkCallback: EbillEnrollmentCallback,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<EbillEnrollmentErrorResponse> = EbillEnrollmentErrorResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (Throwable, String, String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
    private val responseFactory: () -> EbillEnrollmentResponse = { EbillEnrollmentResponse() },
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<EbillEnrollmentResponse>() {

    override fun onFailure(call: Call<EbillEnrollmentResponse>, t: Throwable) {
        try {
            // Thrown and caught here so the failure is reported as a handled exception
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (e: Exception) {
            logger.logHandledException(e)
            logger.failUserFlow(userFlow)
            // The status is built from the message of the original throwable t, not from the
            // wrapped exception e.
            sdkCallback.onEbillEnrollmentFailure(errorResponseFactory.create(statusFactory.createError(t.message, transID)))
        }
    }

    override fun onResponseError(call: Call<EbillEnrollmentResponse>, response: Response<EbillEnrollmentResponse>) {
        // statusFactory.create is given the whole response here, while the eligibility callback
        // passes the code and message separately.
        val status = errorResponseFactory.create(statusFactory.create(response, transID))
        logger.logSyfError(status, userFlow, response.raw().request().method(), response.raw().request().url().toString())
        sdkCallback.onEbillEnrollmentFailure(status)
    }

    override fun onResponseSuccess(call: Call<EbillEnrollmentResponse>, response: Response<EbillEnrollmentResponse>) {
        // Only 204 counts as success. A 200 is treated as an error even if it has a body, so the
        // caller gets onEbillEnrollmentFailure.
        if (response.raw().code() == 204) {
            logger.leaveSuccessBreadcrumb(userFlow, transID)
            sdkCallback.onEbillEnrollmentSuccess(responseFactory().apply { setEnrolled(this@EbillEnrollmentResponseCallback.enrolled) })
        } else {
            onResponseError(call, response)
        }
    }

}
