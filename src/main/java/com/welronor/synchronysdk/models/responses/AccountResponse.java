package com.welronor.synchronysdk.models.responses;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * The account list of the account summary calls (multi-account summary and account refresh).
 * The list is never null: a reply without accounts reads as an empty list.
 */
public class AccountResponse extends BaseSyfResponse {
	@Expose
	@SerializedName("account_details")
	private List<AccountDetails> accountDetailsList = new ArrayList<>();

	public AccountResponse() {
	}

	public AccountResponse(Status status) {
		super(status);
	}

	/**
	 * Reads the status first (the base writes it first), then the accounts.
	 */
	public AccountResponse(Parcel in) {
		super(in);
		accountDetailsList = in.createTypedArrayList(AccountDetails.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(accountDetailsList);
	}

	public List<AccountDetails> getAccountDetailsList() {
		return accountDetailsList;
	}

	public void setAccountDetailsList(List<AccountDetails> accountDetailsList) {
		this.accountDetailsList = accountDetailsList;
	}
}
