/*
 * Looks up patient details over the network and reports the outcome to a PatientDetailsCallback.
 * getPatientDetails builds the request, tags it with a fresh transaction ID and enqueues it.
 * Retrofit then routes every HTTP response to patientDetailsSuccessHelper and transport errors to
 * patientDetailsFailureHelper, and each helper ends in one callback invocation.
 */
package com.welronor.synchronysdk.patientdetails

import logging.Logger
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback
import com.welronor.synchronysdk.patientdetails.request.PatientDetailsRequest
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatientDetailsService {

    /*Send the error response back to the client*/
    private fun sendErrorResponse(errorResponse: PatientDetailsErrorResponse, patientCallback: PatientDetailsCallback) {
        patientCallback.onPatientDetailsFailure(errorResponse)
    }

    fun getPatientDetails(synchronyPmpClient: SynchronyPmpClient?, callback: PatientDetailsCallback,
                          firstName: String, lastName: String, zipcode: String, merchantNumber: String){
        AnalyticLogger.beginUserflow("PATIENT_DETAILS")

        //Generate transaction id
        val transId = CommonUtils.generateTransID()

        //Parse and send data
        val patientDetailsRequest = PatientDetailsRequest(firstName, lastName, zipcode, merchantNumber, "Consumer")

        // With a null client the safe call yields null, so nothing is enqueued and neither
        // callback method is ever invoked.
        val patientDetailsResponse = synchronyPmpClient?.getPatientDetails(transId, "NAP", patientDetailsRequest)
        patientDetailsResponse.let {
            it?.enqueue(object : Callback<PatientDetailsResponse> {

                // Retrofit calls this for HTTP error codes too, so success is decided later from
                // the body.
                override fun onResponse(call: Call<PatientDetailsResponse>, response: Response<PatientDetailsResponse>) {
                    //Signal success and response back to calling app
                    patientDetailsSuccessHelper(response, transId, callback)
                }

                override fun onFailure(call: Call<PatientDetailsResponse>, t: Throwable) {
                    //SDK failure
                    patientDetailsFailureHelper(callback, t, transId)
                }

            })
        }
    }


    /**
     * Builds the error status from the throwable's message and the transaction ID, logs it, marks
     * the PATIENT_DETAILS userflow failed, then notifies the callback.
     */
    fun patientDetailsFailureHelper(callback: PatientDetailsCallback, t:Throwable, transID:String?){

        //Generate error message for SDK
        val status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        val patientDetailsErrorResponse = PatientDetailsErrorResponse(status)
        //Generate exception
        try {
            // The exception is thrown only to be caught at once, so it goes through the
            // handled-exception logging; nothing escapes this method.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "SAML_TOKEN")
        } catch (exception: Exception) {
            Logger.d(exception)
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("PATIENT_DETAILS")
        }
        sendErrorResponse(patientDetailsErrorResponse, callback)
    }

    /**
     * Only a body whose responseCode is "000" counts as success; a null body or any other code,
     * even on HTTP 200, takes the error branch.
     */
    fun patientDetailsSuccessHelper(response: Response<PatientDetailsResponse>, transID: String?,
                                    callback: PatientDetailsCallback){
        response.let{
            //Pull values from response
            val httpMethod = it.raw().request().method()
            val endpoint = it.raw().request().url().toString()

            //Success from Response -> resultCode = 000
            if(it.body()?.responseCode == "000") {
                AnalyticLogger.leaveBreadcrumb("PATIENT_DETAILS: Success, TransID: $transID")

                //Signal success and response back to calling app
                callback.onPatientDetailsSuccess(response.body())

            } else { //Failure from Response
                //Generate error message for SDK
                val status = Status(response.raw().code().toString(), response.message())
                val patientDetailsErrorResponse = PatientDetailsErrorResponse(status)
                status.transId = transID //Set transId
                //Generate log
                ServiceHelpers.logSyfError(patientDetailsErrorResponse, "SAML_TOKEN",
                        httpMethod, endpoint)
                sendErrorResponse(patientDetailsErrorResponse, callback)
            }
        }
    }
}
