package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block of every paysol response. A response code of "0" means success; any other
 * code names the failure, which the services read with parseInt. A status without a response
 * code is malformed (see ServiceHelpers.isResponseBodyValidSyfResponse).
 */
public class Status implements Parcelable {
	@Expose
	@SerializedName("response_code")
	private String responseCode;

	@Expose
	@SerializedName("response_desc")
	private String responseDesc;

	@Expose
	@SerializedName("trans_id")
	private String transId;

	public Status() {}

	public Status(String responseCode, String responseDesc) {
		this.responseCode = responseCode;
		this.responseDesc = responseDesc;
	}

	protected Status(Parcel in) {
		responseCode = in.readString();
		responseDesc = in.readString();
		transId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(responseCode);
		dest.writeString(responseDesc);
		dest.writeString(transId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public String getTransId() {
		return transId;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseDesc(String responseDesc) {
		this.responseDesc = responseDesc;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public static final Creator<Status> CREATOR = new Creator<Status>() {
		@Override
		public Status createFromParcel(Parcel in) {
			return new Status(in);
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}
	};
}
