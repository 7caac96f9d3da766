/*
 * Models a store's nested store_supplemental object and its extra_keywords string, which stays
 * null when that key is absent.
 */
package com.welronor.synchronysdk.gpslocator.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSupplemental {
    @SerializedName("extra_keywords")
    @Expose
    private String extraKeywords;

    public String getExtraKeywords() {
        return extraKeywords;
    }

    public void setExtraKeywords(String extraKeywords) {
        this.extraKeywords = extraKeywords;
    }
}
