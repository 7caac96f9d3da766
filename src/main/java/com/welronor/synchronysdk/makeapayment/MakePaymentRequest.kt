package com.welronor.synchronysdk.makeapayment

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

/**
 * This class will hold the values for making payments request
 */
@Instrumented
class MakePaymentRequest {
    /**
     * @return The paymentAmountType
     */
    /**
     * @param paymentAmountType The payment_amount_type
     */
    /**
     * This attribute will hold the value of the payment amount type
     */
    @SerializedName("payment_amount_type")
    @Expose
    var paymentAmountType: String? = null

    /**
     * To set the payment amount
     *
     * @param paymentAmount The payment_amount
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "paymentAmount" in side the MakePayment
     */
    @SerializedName("payment_amount")
    @Expose
    var paymentAmount: Double = 0.toDouble()

    /**
     * This is the getter(accessor) method and which will get the value for
     * "scheduledPaymentPostDate" from the MakePayment
     *
     * @return - A String that represents the scheduledPaymentPostDate
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "scheduledPaymentPostDate" in side the MakePayment
     *
     * @param scheduledPaymentPostDate The scheduled_payment_post_date
     */
    /**
     * This attribute will hold the value of scheduledPaymentPostDate
     */
    @SerializedName("scheduled_payment_post_date")
    @Expose
    var scheduledPaymentPostDate: String? = null

    /**
     * This is the getter(accessor) method and which will get the value for
     * "bankAccountId" from the MakePayment
     *
     * @return - A String that represents the bankAccountId
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "bankAccountId" in side the MakePayment
     *
     * @param bankAccountId The bank_account_id
     */
    /**
     * This attribute will hold the value of bankAccountId
     */
    @SerializedName("bank_account_id")
    @Expose
    var bankAccountId: String? = null

    /**
     * This is the getter(accessor) method and which will get the value for
     * "header" from the MakePayment
     *
     * @return - A Header object that represents the header information
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "header" in side the MakePayment
     *
     * @param header The header
     */
    /**
     * This attribute will hold the value of Header object
     */
    @SerializedName("header")
    @Expose
    var header: Header? = null

    /**
     * To get the user name
     *
     * @return The userName
     */
    /**
     * To set the user name
     *
     * @param userName The username
     */
    /**
     * This attribute will hold the value of userName
     */
    @SerializedName("username")
    @Expose
    var userName: String? = null

    /**
     * To get the account alias
     *
     * @return The accountAlias
     */
    /**
     * To set the account alias
     *
     * @param accountAlias The account_alias
     */
    /**
     * This attribute will hold the value of accountAlias
     */
    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null

    /**
     * Parses text such as "12.50" into 12.5; a non-numeric string throws NumberFormatException,
     * which the service catches and reports as error code 10000.
     */
    fun setPaymentAmount(paymentAmount: String) {
        // Replaces any amount set earlier, so the request is only as valid as the last string
        // passed here.
        this.paymentAmount = java.lang.Double.parseDouble(paymentAmount)
    }

    /**
     * For debugging purposes
     */
    fun prettyPrint(): String {
        // serializeNulls keeps unset fields in the output as null. Without an Expose-only
        // exclusion, every field is printed, whether or not it is annotated.
        val prettyGson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return prettyGson.toJson(this)
    }
}
