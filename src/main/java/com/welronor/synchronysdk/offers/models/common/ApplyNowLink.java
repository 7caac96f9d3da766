/*
 * Gson model for the apply-now link object of an Offer, with seven string fields mapped to JSON
 * keys of the same names.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyNowLink {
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
     * The JSON key is the all-lowercase linktext, and the Java field and accessors keep that
     * spelling. MerchantLink instead uses linkText in Java.
     */
    @Expose
    @SerializedName("linktext")
    private String linktext;
    @Expose
    @SerializedName("target")
    private String target;
    /**
     * Kept as a raw string; nothing here parses or checks it as a URL, and a missing key leaves it
     * null.
     */
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Every getter returns null for a key absent from the JSON, since no field has a default.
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

    public String getLinktext() {
        return linktext;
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

    public void setLinktext(String linktext) {
        this.linktext = linktext;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
