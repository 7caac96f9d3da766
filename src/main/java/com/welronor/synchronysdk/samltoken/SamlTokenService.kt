/*
 * Requests a SAML token from the Apigee client and reports the result through a SamlTokenCallback.
 * getSamlToken begins the SAML_TOKEN user flow, makes a new transaction id and enqueues the call.
 * Retrofit's onResponse goes to samlTokenSuccessHelper, and its onFailure goes to
 * samlTokenFailureHelper. Both helpers tag their breadcrumbs, logs and error statuses with that
 * id. Success here depends on whether a token is present, not on a status code in the body.
 */
package com.welronor.synchronysdk.samltoken

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenErrorResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SamlTokenService {
    fun getSamlToken(
        client: SynchronyApigeeClient?,
        callback: SamlTokenCallback,
        clientId: String,
        accountId: String,
        accountIdType: String
    ) {
        AnalyticLogger.beginUserflow("SAML_TOKEN")
        val transID = CommonUtils.generateTransID()

        // A null client skips the request, which leaves the callback uncalled and the user flow
        // begun but never failed.
        client?.getSamlTokenRewards(transID, clientId, accountId, accountIdType)?.enqueue(object : Callback<SAMLTokenResponse?> {
            override fun onResponse(
                call: Call<SAMLTokenResponse?>,
                response: Response<SAMLTokenResponse?>
            ) {
                samlTokenSuccessHelper(response, transID, callback)
            }

            override fun onFailure(call: Call<SAMLTokenResponse?>, t: Throwable) {
                samlTokenFailureHelper(callback, t, transID)
            }
        })
    }

    fun samlTokenSuccessHelper(
        response: Response<SAMLTokenResponse?>,
        transID: String?,
        callback: SamlTokenCallback
    ) {
        val requestTypeString: String = response.raw().request().method()
        val requestUrlString: String = response.raw().request().url().toString()

        // Success needs a body whose samlToken passes isNotNullOrEmpty; takeIf turns a false
        // result into null, so a missing body, a null token or an empty token all take the run
        // branch.
        response.body()?.samlToken?.isNotNullOrEmpty()?.takeIf { it }?.let {
            // SUCCESS
            AnalyticLogger.leaveBreadcrumb("SAML_TOKEN: Success, TransID: " + transID)
            callback.onSamlTokenSuccess(response.body())
        } ?: run {
            /* FAILURE */
            val errorStatus = Status(
                response.raw().code().toString(),
                response.message()
            )
            // The error status always comes from the HTTP code and message, even when a body
            // arrived, so a 200 reply with an empty token reports code "200".
            val errorResponse = SAMLTokenErrorResponse(errorStatus)
            errorStatus.transId = transID
            ServiceHelpers.logSyfError(errorResponse, "SAML_TOKEN", requestTypeString, requestUrlString)
            sendErrorResponse(errorResponse, callback)
        }
    }

    fun samlTokenFailureHelper(
        callback: SamlTokenCallback,
        t: Throwable,
        transID: String?
    ) {
        val status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        val errorResponse = SAMLTokenErrorResponse(status)
        try {
            // Thrown and caught at once so the network failure goes through the handled-exception
            // logging and failUserflow steps before the callback hears of it.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "SAML_TOKEN")
        } catch (e: Exception) {
            Logger.logException(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("SAML_TOKEN")
            sendErrorResponse(errorResponse, callback)
        }
    }

    private fun sendErrorResponse(errorResponse: SAMLTokenErrorResponse, callback: SamlTokenCallback) {
        callback.onSamlTokenFailure(errorResponse)
    }
}
