/*
 * Models a successful locator reply. Gson maps it from the JSON keys length, original_store_length
 * and stores, on top of BaseSyfResponse.
 */
package com.welronor.synchronysdk.gpslocator.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

import java.util.List;

public class GPSLocationResponse extends BaseSyfResponse{
    @SerializedName("length")
    @Expose
    private int length;
    @SerializedName("original_store_length")
    @Expose
    private int originalStoreLength;
    @SerializedName("stores")
    @Expose
    private List<GPSStore> store=null;


    public int getLength() {
        return length;
    }

    public int getOriginalStoreLength() {
        return originalStoreLength;
    }

    public List<GPSStore> getStore() {
        return store;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setOriginalStoreLength(int originalStoreLength) {
        this.originalStoreLength = originalStoreLength;
    }

    public void setStore(List<GPSStore> store) {
        this.store = store;
    }
}
