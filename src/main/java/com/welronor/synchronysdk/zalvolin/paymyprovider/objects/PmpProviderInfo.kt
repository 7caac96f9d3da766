/*
 * Describes the provider side of a payment as nullable strings mapped to JSON keys: practice and
 * merchant numbers, profession, payment and pay-date caps, and notification email.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpProviderInfo {

    @Expose
    @SerializedName("practiceNumber")
    var practiceNumber: String? = null

    @Expose
    @SerializedName("providerName")
    var providerName: String? = null

    @Expose
    @SerializedName("merchantNumber")
    var merchantNumber: String? = null

    @Expose
    @SerializedName("profession")
    var profession: String? = null

    /**
     * The JSON key is all lower case, the same paymentcap key that the promotion request sends.
     */
    @Expose
    @SerializedName("paymentcap")
    var paymentcap: String? = null

    @Expose
    @SerializedName("postPayDateConsumerCap")
    var postPayDateConsumerCap: String? = null

    @Expose
    @SerializedName("postPayDateProviderCap")
    var postPayDateProviderCap: String? = null

    @Expose
    @SerializedName("prePayDateCap")
    var prePayDateCap: String? = null

    @Expose
    @SerializedName("providerEmail")
    var providerEmail: String? = null

    @Expose
    @SerializedName("providerEmailNotification")
    var providerEmailNotification: String? = null

    /**
     * Defaults to Android rather than null, so the field has a value even when the caller never
     * sets it.
     */
    @Expose
    @SerializedName("deviceName")
    var deviceName: String = "Android"

}
