/*
 * Sends a forgot-username security answer and reports the outcome through
 * ForgotUsernameValidateAnswerCallback. The entry method builds a request with a fresh header,
 * waits for sensor data, then enqueues the Retrofit call. The call's response and failure
 * callbacks route into the two helper methods. Each run opens an analytics user flow named by
 * userFlow, and the helpers close it on success or on network failure. The transaction id from the
 * header is passed to every log and error status so they match the request.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse
import com.welronor.synchronysdk.models.common.SecurityAnswer
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * The Forgot username answer question service.
 */
class ForgotUsernameValidateAnswerService {

    /**
     * Verify the security questions API.
     *
     * @param callback      the callback
     * @param accountNumber the account number
     * @param sessionId     the session id
     * @param easTransId    the eas trans id
     * @param questionId    the question id
     * @param answer        the answer
     * @param syf           the SDK object
     */
    fun forgotUNValidateAnswer(callback: ForgotUsernameValidateAnswerCallback, accountNumber: String?,
                               sessionId: String?, easTransId: String?, questionId: String?,
                               answer: String?, syf: Syf) {

        // The same flow name begins, ends and fails the analytics flow, so all three calls must
        // receive this value.
        val userFlow = "FORGOT_USERNAME_VALIDATE_ANSWER"

        AnalyticLogger.beginUserflow(userFlow)

        // Question id and answer travel nested in SecurityAnswer and are not checked here, so null
        // values are sent as given.
        val securityAnswer = SecurityAnswer()
        securityAnswer.challengeQuestionId = questionId
        securityAnswer.challengeAnswer = answer

        val request = ValidateSecurityQuestionRequest()
        request.header = CommonUtils.generateHeader(syf.deviceId)
        request.accountNumber = accountNumber
        request.sessionId = sessionId
        request.easTransId = easTransId
        request.securityAnswer = securityAnswer

        // These ids are read once from the header so the headers sent, the request body and later
        // logs carry the same values.
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transID = request.header.transId

        /**
         * Retrofit2 callbacks
         */
        val forgotUsernameValidateAnswer = object : Callback<ForgotCredentialsValidateAnswerResponse> {
            override fun onResponse(call: Call<ForgotCredentialsValidateAnswerResponse>, response: Response<ForgotCredentialsValidateAnswerResponse>) {
                // If retrofit is null, a null converter is passed. The empty array means no
                // annotations are offered for choosing the converter.
                validateAnswerResponseHelper(callback, response, syf.retrofit?.responseBodyConverter(
                    ForgotCredentialsValidateAnswerResponse::class.java, arrayOfNulls(0)), transID, userFlow)
            }

            override fun onFailure(call: Call<ForgotCredentialsValidateAnswerResponse>, t: Throwable) {
                validateAnswerFailureResponseHelper(callback, t, transID, userFlow)
            }
        }

        // The call is built and enqueued only after getBmpSensorData hands back its string, which
        // is sent as the iovation argument. Nothing goes out before that callback fires.
        CommonUtils.getBmpSensorData { iovationString ->
            syf.coreClient.forgotUNValidateAnswer(syfSessionId, syfRequestTrackingId,
                iovationString, request).enqueue(forgotUsernameValidateAnswer)
        }
    }

    /**
     * Generic failure response helper method.
     *
     * @param callback the callback
     * @param t        the throwable
     * @param transID  the trans id
     * @param userFlow the flow
     */
    fun validateAnswerFailureResponseHelper(callback: ForgotUsernameValidateAnswerCallback, t: Throwable,
                                            transID: String?, userFlow: String?) {

        val validateAnswerFailureObj = ForgotUsernameValidateAnswerErrorResponse()
        validateAnswerFailureObj.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // The network exception is thrown and caught at once so it can be logged as a handled
        // exception. The caller still gets the status built from the original message and transID.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow(userFlow)
            callback.onValidateAnswerFailure(validateAnswerFailureObj)
        }
    }

    /**
     * Generic response wrapper helper method.
     *
     * @param callback        the callback
     * @param response        the response
     * @param converter       the converter
     * @param transID         the trans id
     * @param userFlow        the flow
     */
    fun validateAnswerResponseHelper(callback: ForgotUsernameValidateAnswerCallback,
                                     response: Response<ForgotCredentialsValidateAnswerResponse>,
                                     converter: Converter<ResponseBody, ForgotCredentialsValidateAnswerResponse>?,
                                     transID: String, userFlow: String) {
        val endPoint = response.raw().request().method()
        val urlPath = response.raw().request().url().toString()

        // The helper's result, not response.body(), supplies the status code and the security
        // question used by the branches below.
        val result = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, ForgotCredentialsValidateAnswerResponse::class.java)

        val errorCode = result.status.responseCode

        // The code must be a decimal string. For example, "10110" parses to 10110 and picks the
        // second branch, while a non-numeric value makes parseInt throw NumberFormatException.
        when (Integer.parseInt(errorCode)) {

            // 0	Success
            0 -> {
                AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")

                // Success hands over the Retrofit body directly and ends the user flow only after
                // the callback returns.
                val validateAnswerResponseObj = response.body()
                callback.onValidateAnswerSuccess(validateAnswerResponseObj)
                AnalyticLogger.endUserflow(userFlow)
            }

            // 10110	Failure that returns the security question again
            10110 -> {
                // The question comes from the helper's result and travels with the status inside
                // the error response.
                ServiceHelpers.logSyfError(result, userFlow, endPoint, urlPath)
                callback.onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse(result.status,
                    result.securityQuestion))
            }

            // Catch-all failure
            else -> {
                ServiceHelpers.logSyfError(result, userFlow, endPoint, urlPath)
                callback.onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse(result.status))
            }

        }
    }
}
