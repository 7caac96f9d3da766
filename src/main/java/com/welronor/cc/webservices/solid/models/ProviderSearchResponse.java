/*
 * Holds one page of a provider search: the Provider results plus paging counters, filled by Gson
 * and passable through an Android Parcel. plus merges a later page into this object, so callers
 * can gather results across pages in one instance. The Parcel layout is the result list followed
 * by four counters, read back in the same order they were written.
 */
package com.welronor.cc.webservices.solid.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProviderSearchResponse implements Parcelable {
    public static final Creator<ProviderSearchResponse> CREATOR = new Creator<ProviderSearchResponse>() {
        @Override
        public ProviderSearchResponse createFromParcel(Parcel source) {
            return new ProviderSearchResponse(source);
        }

        @Override
        public ProviderSearchResponse[] newArray(int size) {
            return new ProviderSearchResponse[size];
        }
    };
    @SerializedName("results")
    @Expose
    private List<Provider> results = null;
    @SerializedName("totalResults")
    @Expose
    private int totalResults;
    @SerializedName("maxPage")
    @Expose
    private int maxPage;
    @SerializedName("minRecord")
    @Expose
    private int minRecord;
    @SerializedName("maxRecord")
    @Expose
    private int maxRecord;
    @SerializedName("message")
    @Expose
    private String message;

    protected ProviderSearchResponse(Parcel in) {
        // readList needs an existing list to fill, so one is created before the read.
        this.results = new ArrayList<>();
        in.readList(this.results, Provider.class.getClassLoader());
        // Each counter was boxed by writeValue and is cast back to Integer, then unboxed into an
        // int field. It cannot be null because it was written from an int.
        this.totalResults = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minRecord = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxRecord = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ProviderSearchResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMaxPage() {
        return this.maxPage;
    }

    public int getMaxRecord() {
        return this.maxRecord;
    }

    public String getMessage() {
        return this.message;
    }

    public int getMinRecord() {
        return this.minRecord;
    }

    public List<Provider> getResults() {
        return this.results;
    }

    public int getTotalResults() {
        return this.totalResults;
    }

    /**
     * Appends r's results to this list and takes r's maxPage, maxRecord, message and totalResults,
     * but keeps this object's minRecord. For example, merging page 2 (records 21–40) into page 1
     * (records 1–20) leaves minRecord 1 and maxRecord 40. It changes and returns this object
     * rather than a copy.
     */
    public ProviderSearchResponse plus(ProviderSearchResponse r) {
        this.results.addAll(r.getResults());
        this.maxPage = r.maxPage;
        this.maxRecord = r.maxRecord;
        this.message = r.message;
        this.totalResults = r.totalResults;
        return this;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setMaxRecord(int maxRecord) {
        this.maxRecord = maxRecord;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMinRecord(int minRecord) {
        this.minRecord = minRecord;
    }

    public void setResults(List<Provider> results) {
        this.results = results;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        return "ProviderSearchResponse{" + "results=" + this.results + ", totalResults=" + this.totalResults + ", maxPage=" + this.maxPage + ", minRecord=" + this.minRecord + ", maxRecord=" + this.maxRecord + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list first and the counters after it, in the order the Parcel constructor
        // reads them.
        dest.writeList(this.results);
        dest.writeValue(this.totalResults);
        dest.writeValue(this.maxPage);
        dest.writeValue(this.minRecord);
        dest.writeValue(this.maxRecord);
    }
}
