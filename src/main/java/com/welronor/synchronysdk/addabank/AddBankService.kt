package com.welronor.synchronysdk.addabank

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Service for Add Bank.
 * @constructor Constructor for instance-level methods.
 * @property addBankOnFailureHelper Handles onFailure functionality specific to Add Bank
 * @property addBankOnSuccessHelper Handles onSuccess functionality specific to Add Bank
 *
 */
internal class AddBankService {
    /**
     * Handles request for adding a bank to a pre-qualified user's profile.
     * @see `SynchronyCoreClient.getAddBankResponse(...)`
     * @see retrofit2.Callback
     * @param callback The callback.
     * @param username The username of the user.
     * @param nickName A nickname to be assigned to the user's bank account, for app usage purposes.
     * @param bankAccountType This can be either:
     *      - "C": Checking Account
     *      - "S": Savings Account
     * @param bankAccountNumber The bank account number of the user's bank account.
     * @param routingNumber The routing number of the user's bank account.
     * @param syf The default or overriding `Syf` instance for this host application.`
     */
    fun addBank(
        callback: AddBankCallback,
        username: String?,
        nickName: String?,
        bankAccountType: String?,
        bankAccountNumber: String?,
        routingNumber: String?,
        syf: Syf?,
    ) {
        // The flow name "ADD_BANK" must match the failUserflow and endUserflow calls below.
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("ADD_BANK")
        val addBankRequest = AddBankRequest()
        // Set is required.
        addBankRequest.header = CommonUtils.generateHeader(syf?.getDeviceId())
        addBankRequest.username = username
        addBankRequest.nickName = nickName
        addBankRequest.bankAccountType = bankAccountType
        // Only the account number goes through encryptField; routing number and nickname are sent
        // as given. With no Syf instance this field stays null.
        addBankRequest.bankAccountNumber = syf?.encryptField(bankAccountNumber)
        addBankRequest.routingNumber = routingNumber

        // Used by the callback and the sensor data lambda below
        val sessionID = addBankRequest.header?.syfSessionId
        // The request tracking ID becomes the parent span ID of the outgoing call.
        val parentSpanId = addBankRequest.header?.syfRequestTrackingId
        val transID = addBankRequest.header?.transId

        val responseCallback = object : Callback<AddBankResponse> {
            override fun onResponse(
                call: Call<AddBankResponse>,
                response: Response<AddBankResponse>,
            ) {
                // With no Syf or Retrofit instance here, neither callback method is invoked.
                syf?.retrofit?.let {
                    val converter: Converter<ResponseBody?, AddBankResponse> =
                        it.responseBodyConverter(
                            AddBankResponse::class.java, arrayOfNulls(0)
                        )
                    addBankOnSuccessHelper(callback, response, converter, transID)
                }
            }

            override fun onFailure(call: Call<AddBankResponse>, throwable: Throwable) {
                addBankOnFailureHelper(callback, throwable, transID)
            }
        }
        // The request is only built and enqueued once sensor data is delivered, which is passed as
        // the third argument.
        CommonUtils.getBmpSensorData(
            {
                // A null core client means no call is sent and no callback fires.
                syf?.coreClient?.getAddBankResponse(
                    sessionID, parentSpanId, it, true, addBankRequest
                )?.enqueue(responseCallback)
            })
    }

    /**
     * Handles failure for AddBank service.
     * @see onAddBankFailure
     * @param callback The callback.
     * @param t Throwable caught by onFailure of retrofit2.Callback.
     * @param transID TransID from the request header.
     */
    fun addBankOnFailureHelper(callback: AddBankCallback, t: Throwable, transID: String?) {

        val addBankErrorResponse = AddBankErrorResponse()

        // The status comes from the throwable message, so the host app sees the failure reason and
        // TransID.
        ServiceHelpers.errorStatusGenerator(t.message, transID).apply { addBankErrorResponse.status = this }

        // The exception is thrown and caught at once so it is logged as a handled exception; the
        // catch always runs.
        try {
            ServiceHelpers.generateNetworkFailureException(t, transID, "ADD_BANK").apply {
                throw this
            }
        } catch (nfe: Exception) {
            AnalyticLogger.logHandledException(nfe)
            AnalyticLogger.failUserflow("ADD_BANK")
            callback.onAddBankFailure(addBankErrorResponse)
        }
    }

    /**
     * Handles success for AddBank service.
     * Invokes casting function to ensure that...
     * we receive typed data that we supply in the `onResponse(...)` method.
     * @see onAddBankResponse
     * @param callback The callback.
     * @param response retrofit2.Response<T>.
     * @param converter Converter which turns the ResponseBody into an `AddBankResponse`.
     * @param transID TransID from the request header.
     */
    fun addBankOnSuccessHelper(
        callback: AddBankCallback,
        response: Response<AddBankResponse>,
        converter: Converter<ResponseBody?, AddBankResponse>,
        transID: String?
    ) {
        // Method and URL are read up front for error logging on a non-zero code.
        val requestMethod = response.raw().request().method()
        val requestURL = response.raw().request().url().toString()
        ServiceHelpers.genericOnSuccessHelper(
            response, converter, transID, AddBankResponse::class.java
        ).apply {
            // A response code of zero means success; any other value goes to onAddBankFailure with
            // the returned status.
            if (status.responseCode.toIntOrNull() == 0) {
                AnalyticLogger.leaveBreadcrumb("ADD_BANK: Success, TransID: $transID")
                // Passes the Retrofit body, not the object returned by genericOnSuccessHelper.
                callback.onAddBankResponse(response.body())
                // Runs only after the callback returns.
                AnalyticLogger.endUserflow("ADD_BANK")
            } else {
                ServiceHelpers.logSyfError(this, "ADD_BANK", requestMethod, requestURL)
                callback.onAddBankFailure(AddBankErrorResponse(status))
            }
        }
    }
}
