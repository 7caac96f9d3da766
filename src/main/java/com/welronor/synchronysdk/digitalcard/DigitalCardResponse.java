/*
 * Digital card result in the form DigitalCardCallback receives: the base status plus card data
 * read from the JSON key data. DigitalCardFullResponse builds one of these and leaves out the otp
 * block.
 */
package com.welronor.synchronysdk.digitalcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.DigitalCardData;

public class DigitalCardResponse extends BaseSyfResponse {
    @SerializedName("data") @Expose
    private DigitalCardData data;

    public DigitalCardData getData() {
        return data;
    }

    public void setData(DigitalCardData data) {
        this.data = data;
    }
}
