/*
 * Full parsed digital card reply, with card data under the JSON key data and account info under
 * otp. It can be narrowed to the DigitalCardResponse type that DigitalCardCallback receives.
 */
package com.welronor.synchronysdk.digitalcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.AcctInfo;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.DigitalCardData;

public class DigitalCardFullResponse extends BaseSyfResponse {
    @SerializedName("data") @Expose
    private DigitalCardData data;
    @SerializedName("otp") @Expose
    private AcctInfo otpInfo;

    public DigitalCardData getData() {
        return data;
    }

    public AcctInfo getOtpInfo() {
        return otpInfo;
    }

    public void setData(DigitalCardData data) {
        this.data = data;
    }

    public void setOtpInfo(AcctInfo otpInfo) {
        this.otpInfo = otpInfo;
    }

    /**
     * Copies only the status and the data into a new DigitalCardResponse, so the otp account info
     * is dropped. The data object is the same instance, not a copy, so a change to it shows
     * through both responses.
     */
    public DigitalCardResponse toDigitalCardResponse() {
        DigitalCardResponse digitalCardResponse = new DigitalCardResponse();
        digitalCardResponse.setStatus(getStatus());
        digitalCardResponse.setData(getData());
        return digitalCardResponse;
    }
}
