/*
 * Holds one history result: a pending list and a processed list of TransactionHistory rows, plus a
 * more-data flag string, on top of the status kept by BaseSyfResponse. Gson fills it from JSON by
 * the SerializedName keys. A Parcel copy writes the flag first and then both lists, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welronor.synchronysdk.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Object for transaction history response data
 */
public class TransactionHistoryResponse extends BaseSyfResponse implements Parcelable {

    /**
     * Both lists start empty, so a new object or a reply missing the key gives an empty list
     * rather than null; the Parcel constructor also relies on this, because readList adds into the
     * existing list.
     */
    @Expose
    @SerializedName("pending_transaction_list")
    private List<TransactionHistory> pendingList = new ArrayList<>();

    @Expose
    @SerializedName("processed_transaction_list")
    private List<TransactionHistory> processedList = new ArrayList<>();

    /**
     * Kept as raw text; nothing in this class interprets it.
     */
    @Expose
    @SerializedName("more_data")
    private String moreData;

    public TransactionHistoryResponse() {
    }

    public TransactionHistoryResponse(Status status) {
        super(status);
    }

    /**
     * Parcelable compatible constructor
     *
     * @param in Parcel that contains class data
     */
    public TransactionHistoryResponse(Parcel in) {
        this.moreData = in.readString();
        // readList adds into the already-created lists and uses this class's class loader to
        // recreate each TransactionHistory element.
        in.readList(pendingList, getClass().getClassLoader());
        in.readList(processedList, getClass().getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionHistoryResponse that = (TransactionHistoryResponse) o;
        // Equality and the hash use only the three fields declared in this class; the status held
        // by the base class is not compared.
        return Objects.equals(moreData, that.moreData) &&
                Objects.equals(pendingList, that.pendingList) &&
                Objects.equals(processedList, that.processedList);
    }

    @Override
    public int hashCode() {

        return Objects.hash(moreData, pendingList, processedList);
    }

    public List<TransactionHistory> getPendingList() {
        return pendingList;
    }

    /**
     * The setters store the given list reference without copying it, so later changes to the
     * caller's list show up in this response.
     */
    public void setPendingList(List<TransactionHistory> pendingList) {
        this.pendingList = pendingList;
    }

    public List<TransactionHistory> getProcessedList() {
        return processedList;
    }

    public void setProcessedList(List<TransactionHistory> processedList) {
        this.processedList = processedList;
    }

    public String getMoreData() {
        return moreData;
    }

    public void setMoreData(String moreData) {
        this.moreData = moreData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is moreData, then pending, then processed, mirroring the Parcel constructor;
        // each list element is written through its own Parcelable support.
        dest.writeString(this.moreData);
        dest.writeList(this.pendingList);
        dest.writeList(this.processedList);
    }

    public static final Parcelable.Creator<TransactionHistoryResponse> CREATOR = new Parcelable.Creator<TransactionHistoryResponse>() {
        @Override
        public TransactionHistoryResponse createFromParcel(Parcel in) {
            return new TransactionHistoryResponse(in);
        }

        @Override
        public TransactionHistoryResponse[] newArray(int size) {
            return new TransactionHistoryResponse[size];
        }
    };
}
