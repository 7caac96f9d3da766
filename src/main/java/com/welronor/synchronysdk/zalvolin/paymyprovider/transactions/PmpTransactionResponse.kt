/*
 * Models the JSON returned for a PMP transaction: PmpTransactionService uses it both for a
 * successful body and, through parseError, for the error body of a status 422 response, so every
 * field is nullable and any may be absent.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.transactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpTransactionResponse {

    @SerializedName("trackingId")
    @Expose
    var trackingId: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("transient")
    @Expose
    var transient: Boolean? = null

    @SerializedName("remediationInfo")
    @Expose
    var remediationInfo: String? = null

    @SerializedName("documentationUrl")
    @Expose
    var documentationUrl: String? = null

    /**
     * PmpTransactionService reads only the code of the first entry; a null or empty list ends in
     * onTransactionFailure.
     */
    @SerializedName("businessErrors")
    @Expose
    var businessErrors: List<BusinessError>? = null

    @SerializedName("authorizationCode")
    @Expose
    var authorizationCode: String? = null

    /**
     * One entry of businessErrors; only its code affects which callback runs.
     */
    class BusinessError {
        @SerializedName("code")
        @Expose
        var code: String? = null

        @SerializedName("field")
        @Expose
        var field: String? = null

        @SerializedName("reason")
        @Expose
        var reason: String? = null

        @SerializedName("location")
        @Expose
        var location: String? = null
    }

}
