/*
 * Cancellation result that Gson fills from JSON. Each of the two exposed fields takes the
 * snake_case key named in its annotation, and plain getters and setters expose them.
 */
package com.welronor.synchronysdk.cancelpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

public class CancelPaymentResponse extends BaseSyfResponse {

    /**
     * If the JSON lacks this key, Gson leaves the field null, so callers should expect null here
     * and in the email field.
     */
    @SerializedName("cancellation_confirmation_number")
    @Expose
    private String cancellationConfirmationNumber;
    @SerializedName("confirmation_email_address")
    @Expose
    private String confirmationEmailAddress;

    public String getCancellationConfirmationNumber() {
        return cancellationConfirmationNumber;
    }

    public String getConfirmationEmailAddress() {
        return confirmationEmailAddress;
    }

    public void setCancellationConfirmationNumber(String cancellationConfirmationNumber) {
        this.cancellationConfirmationNumber = cancellationConfirmationNumber;
    }

    public void setConfirmationEmailAddress(String confirmationEmailAddress) {
        this.confirmationEmailAddress = confirmationEmailAddress;
    }

}
