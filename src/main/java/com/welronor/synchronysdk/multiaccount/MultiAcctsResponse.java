/*
 * Multi-account response built on AccountResponse that can be rebuilt from an Android Parcel. It
 * decides from its account list whether high-risk transactions may proceed.
 */
package com.welronor.synchronysdk.multiaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.models.responses.AccountResponse;
import com.welronor.synchronysdk.utils.AccountUtils;

public class MultiAcctsResponse extends AccountResponse {

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the Parcel
     * constructor, which leaves all reading to AccountResponse.
     */
    public static final Parcelable.Creator<MultiAcctsResponse> CREATOR = new Parcelable.Creator<MultiAcctsResponse>() {
        @Override
        public MultiAcctsResponse createFromParcel(Parcel in) {
            return new MultiAcctsResponse(in);
        }

        @Override
        public MultiAcctsResponse[] newArray(int size) {
            return new MultiAcctsResponse[size];
        }
    };

    public MultiAcctsResponse() {

    }

    public MultiAcctsResponse(Status status){
        super(status);
    }

    public MultiAcctsResponse(Parcel parcel){super(parcel);}

    /**
     * High-risk transactions are allowed only while the response lists accounts and every one of
     * them is current (both statuses empty) and not delinquent.
     */
    public boolean areHighRiskTransactionsAllowed() {
        // A null or empty list returns false, so a response with no accounts never allows
        // high-risk transactions.
        if (getAccountDetailsList() == null || getAccountDetailsList().isEmpty()) {
            return false;
        }
        for (AccountDetails account : getAccountDetailsList()) {
            // A missing external status is passed on as an empty string, so isCurrentAccount
            // receives a non-null value here.
            String externalStatus = account.getExternalStatus() == null ? "" : account.getExternalStatus();
            if (!AccountUtils.isCurrentAccount(account.getInternalStatus(), externalStatus)
                    || AccountUtils.isDelinquentAccount(account.getAccountState())) {
                // The first account that fails either check ends the loop, because one such
                // account is enough to refuse.
                return false;
            }
        }
        return true;
    }
}
