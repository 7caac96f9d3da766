/*
 * Gson model for an offer image: the source string under src and the alternative text under the
 * hyphenated key alt-text.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferImage {
    @Expose
    @SerializedName("alt-text")
    private String altText;
    @Expose
    @SerializedName("src")
    private String src;

    public String getAltText() {
        return altText;
    }

    public String getSrc() {
        return src;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
