/*
 * Fetches contact-us data for a user and reports it through a ContactUsCallback. contactUs opens
 * the analytics user flow named by userFlow and builds a request with a fresh header and the
 * username. The same userFlow string picks the pre-login or the post-login endpoint, and one
 * Retrofit callback object serves both. Transport failures go to contactUsOnFailureHelper, which
 * builds an error status and fails the flow. Answered calls go to contactUsOnSuccessHelper, which
 * parses the body and checks its response code.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class ContactUsService {
    /**
     * Gets contact us data, by username
     *
     * @param callback - Callback method
     * @param username - User's username
     */
    fun contactUs(
        callback: ContactUsCallback,
        username: String?,
        userFlow: String,
        syf: Syf
    ) {
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow(userFlow)

        val request = ContactUsRequest()
        request.header = CommonUtils.generateHeader(syf.deviceId)
        request.userName = username
        // The header property is nullable, so these ids and the transaction id below are typed as
        // nullable.
        val syfSessionId = request.header?.syfSessionId
        val syfRequestTrackingId = request.header?.syfRequestTrackingId

        // obtain the transID reference
        val transID = request.header?.transId

        // Built before the endpoint is chosen, so the same handlers, with the captured transID and
        // userFlow, serve either call.
        val responseCallback = object : Callback<ContactUsResponse> {
            override fun onResponse(
                call: Call<ContactUsResponse>,
                response: Response<ContactUsResponse>
            ) {
                contactUsOnSuccessHelper(
                    callback,
                    response,
                    syf.retrofit.responseBodyConverter(
                        ContactUsResponse::class.java,
                        arrayOfNulls(0)
                    ),
                    transID,
                    userFlow
                )
            }

            override fun onFailure(
                call: Call<ContactUsResponse>,
                t: Throwable
            ) {
                contactUsOnFailureHelper(
                    callback,
                    t,
                    transID,
                    userFlow
                )
            }
        }

        // Only these two exact strings send a request; the same string also names the user flow
        // begun above.
        if (userFlow == "CONTACT_US_PRE_LOGIN") {
            syf.coreClient.getContactUsPreLoginResponse(
                syfSessionId,
                syfRequestTrackingId,
                request
            ).enqueue(responseCallback)
        } else if (userFlow == "CONTACT_US_POST_LOGIN") {
            syf.coreClient.getContactUsPostLoginResponse(
                syfSessionId,
                syfRequestTrackingId,
                true,
                request
            ).enqueue(responseCallback)
        } else {
            // Any other value only logs: nothing is sent, no callback method is called, and the
            // user flow begun above is left open.
            Logger.log("UserFlow not handled: $userFlow")
        }
    }

    /**
     * Helper method for failure status of [ContactUsService.contactUs]
     *
     * @param callback - Contact us callback
     * @param t - Throwable
     * @param transID - Transaction id
     */
    fun contactUsOnFailureHelper(
        callback: ContactUsCallback,
        t: Throwable,
        transID: String?,
        userFlow: String
    ) {
        // Unlike the account refresh failure path, no exception is logged; only the throwable's
        // message and the transaction id go into the status.
        val response = ContactUsErrorResponse()
        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        AnalyticLogger.failUserflow(userFlow)

        callback.onContactUsFailure(response)
    }

    /**
     * Helper method for ok status of [ContactUsService.contactUs]
     *
     * @param callback - Contact us callback
     * @param response - Response object
     * @param converter - Retrofit responsebody converter
     * @param transID - Transaction id
     */
    fun contactUsOnSuccessHelper(
        callback: ContactUsCallback,
        response: Response<ContactUsResponse>,
        converter: Converter<ResponseBody, ContactUsResponse>?,
        transID: String?,
        userFlow: String
    ) {
        val requestMethod = response.raw().request().method()
        val requestUrl = response.raw().request().url().toString()
        // The cast assumes the helper returns a ContactUsResponse; any other type throws
        // ClassCastException.
        val contactUsResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            ContactUsResponse::class.java
        ) as ContactUsResponse

        val responseCode = contactUsResponse.status.responseCode
        // A null code throws here, and only codes that parse to 0, such as "0" or "00", reach the
        // success branch.
        if (responseCode!!.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
            callback.onContactUsSuccess(response.body())
            // Called only after the success callback returns; the error branch below logs and
            // reports the failure without ending or failing the flow.
            AnalyticLogger.endUserflow(userFlow)
        } else {
            ServiceHelpers.logSyfError(contactUsResponse, userFlow, requestMethod, requestUrl)
            callback.onContactUsFailure(ContactUsErrorResponse(contactUsResponse.status))
        }
    }
}
