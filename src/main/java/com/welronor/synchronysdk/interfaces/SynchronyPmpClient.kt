package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionRequest
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionRequest
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionResponse
import com.welronor.synchronysdk.patientdetails.request.PatientDetailsRequest
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Client interface to hold the calls to the PMP service.
 */
interface SynchronyPmpClient {

    /**
     * Make a call to get PMP promotion results based on the input.
     *
     * @param syfRequestTrackingId: [String] - Request Tracking Id used to connect calls together
     * @param clientId: [String] - Client Id sent as a header
     * @param body: [PmpPromotionRequest] - The request containing the payment information along
     * with the rest of the pmp flow requirements.
     * @return [Call] containing the [PmpPromotionResponse].
     */
    @POST("v1/nate/consumer/promotions")
    fun pmpPromotion(
        @Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String,
        @Header("X-SYF-Client-Id") clientId: String?,
        @Body body: PmpPromotionRequest
    ): Call<PmpPromotionResponse>

    /**
     * Confirms the transaction and reserves the offer/promotion.
     *
     * @param syfRequestTrackingId: [String] - Request Tracking Id used to connect calls together
     * @param clientId: [String] - Client Id sent as a header
     * @param body: [PmpTransactionRequest] - The transaction request
     * @return [Call] containing the [PmpTransactionResponse].
     */
    @POST("v1/nate/consumer/transactions")
    fun pmpTransaction(
        @Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String,
        @Header("X-SYF-Client-Id") clientId: String?,
        @Body body: PmpTransactionRequest
    ): Call<PmpTransactionResponse>

    /**
     * Starts the patient details flow.
     *
     * @param syfRequestTrackingId: [String] - Request Tracking Id used to connect calls together
     * @param syfClientId: [String] - Channel Id sent as a header
     * @param request: [PatientDetailsRequest] - The patient details request
     * @return [Call] containing the [PatientDetailsResponse] response.
     */
    @POST("v1/nate/patient-details")
    fun getPatientDetails(
        @Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String,
        @Header("X-SYF-ChannelId") syfClientId: String,
        @Body request: PatientDetailsRequest
    ): Call<PatientDetailsResponse>
}
