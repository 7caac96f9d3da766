package com.welronor.synchronysdk.makeapayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Consolidated values for making payment response
 */
class MakePaymentResponse : BaseSyfResponse() {
    /**
     * This is the getter(accessor) method and which will get the value for
     * "paymentId" from the MakePayment
     *
     * @return - A String that represents the paymentId
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "paymentId" in side the MakePayment
     */
    /**
     * This attribute will hold the value of paymentId
     */
    @SerializedName("payment_id")
    @Expose
    var paymentId: String? = null

    /**
     * This is the getter(accessor) method and which will get the value for
     * "confirmationEmailAddress" from the MakePayment
     *
     * @return - A String that represents the confirmationEmailAddress
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "confirmationEmailAddress" in side the MakePayment
     */
    /**
     * This attribute will hold the value of confirmationEmailAddress
     */
    @SerializedName("confirmation_email_address")
    @Expose
    var confirmationEmailAddress: String? = null

    /**
     * This is the getter(accessor) method and which will get the value for
     * "paymentConfirmationNumber" from the MakePayment
     *
     * @return - A String that represents the paymentConfirmationNumber
     */
    /**
     * This is the setter(mutator) method and which will set the value for
     * "paymentConfirmationNumber" in side the MakePayment
     */
    /**
     * This attribute will hold the value of paymentConfirmationNumber
     */
    @SerializedName("payment_confirmation_number")
    @Expose
    var paymentConfirmationNumber: String? = null
}
