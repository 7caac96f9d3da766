/*
 * Gson model with the same seven JSON keys as ApplyNowLink, used for the merchant link inside an
 * Offer.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantLink {
    @Expose
    @SerializedName("alt")
    private String alt;
    @Expose
    @SerializedName("dataObject")
    private String dataObject;
    @Expose
    @SerializedName("dataReason")
    private String dataReason;
    @Expose
    @SerializedName("dataType")
    private String dataType;
    /**
     * Maps the lowercase JSON key linktext to a camel-case Java field. The accessors here are
     * therefore getLinkText and setLinkText, not getLinktext as in ApplyNowLink.
     */
    @Expose
    @SerializedName("linktext")
    private String linkText;
    @Expose
    @SerializedName("target")
    private String target;
    /**
     * Held as an unparsed string, and null when the key is absent.
     */
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * No field has an initializer, so every getter yields null for keys the JSON leaves out, and
     * callers need null checks.
     */
    public String getAlt() {
        return alt;
    }

    public String getDataObject() {
        return dataObject;
    }

    public String getDataReason() {
        return dataReason;
    }

    public String getDataType() {
        return dataType;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setDataObject(String dataObject) {
        this.dataObject = dataObject;
    }

    public void setDataReason(String dataReason) {
        this.dataReason = dataReason;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
