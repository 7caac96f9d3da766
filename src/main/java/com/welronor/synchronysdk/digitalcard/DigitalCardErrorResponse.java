/*
 * Error payload for a digital card request. It carries the status handled by the base response,
 * plus an optional account info block read from the JSON key otp.
 */
package com.welronor.synchronysdk.digitalcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.AcctInfo;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class DigitalCardErrorResponse extends BaseSyfResponse {
    /**
     * Gson fills this from the otp key, and it stays null when the reply has no such key.
     */
    @SerializedName("otp") @Expose
    private AcctInfo otpInfo;

    public DigitalCardErrorResponse() {
        super();
    }
    public DigitalCardErrorResponse(Status status) {
        super(status);
    }

    public AcctInfo getOtpInfo() {
        return otpInfo;
    }

    public void setOtpInfo(AcctInfo otpInfo) {
        this.otpInfo = otpInfo;
    }
}
