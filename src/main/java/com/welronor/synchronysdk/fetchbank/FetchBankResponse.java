/*
 * Reply to a bank list fetch: the shared response fields plus a list of account details read from
 * "fetch_bank_account_details".
 */
package com.welronor.synchronysdk.fetchbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail;

import java.util.List;

public class FetchBankResponse extends BaseSyfResponse {

    @Expose
    @SerializedName("fetch_bank_account_details")
    private List<FetchBankAccountDetail> fetchBankAccountDetails = null;

    public FetchBankResponse() {
    }

    @SuppressWarnings("unused")
    public List<FetchBankAccountDetail> getFetchBankAccountDetails() {
        return fetchBankAccountDetails;
    }

    public void setFetchBankAccountDetails(List<FetchBankAccountDetail> fetchBankAccountDetails) {
        this.fetchBankAccountDetails = fetchBankAccountDetails;
    }
}
