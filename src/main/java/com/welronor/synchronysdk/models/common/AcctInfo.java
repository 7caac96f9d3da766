package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds information about where notifications relating to the log-in process are sent.
 */
public class AcctInfo implements Parcelable {

	// region Member Fields
	@Expose
	@SerializedName("session_id")
	private String sessionId;

	/**
	 * Stays null until it is set or filled from the "phone_numbers" JSON key.
	 */
	@Expose
	@SerializedName("phone_numbers")
	private List<String> phoneNumbers = null;
	// endregion

	// region Accessors
	public List<String> getPhoneNumbers() {
		return phoneNumbers;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setPhoneNumbers(List<String> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	// endregion

	// region Default Methods
	public AcctInfo() {
		// No Operation - default Constructor
	}
	// endregion

	// region Parcelable Implementation
	protected AcctInfo(Parcel in) {
		// sessionId is read before the list, matching writeToParcel.
		sessionId = in.readString();
		// readList fills an existing list, so one must be present
		phoneNumbers = new ArrayList<>();
		// Elements are read with the String class loader, so the list is expected to hold only
		// strings.
		in.readList(phoneNumbers, String.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sessionId);
		dest.writeList(phoneNumbers);
	}

	public static final Parcelable.Creator<AcctInfo> CREATOR = new Parcelable.Creator<AcctInfo>() {
		@Override
		public AcctInfo createFromParcel(Parcel in) {
			return new AcctInfo(in);
		}

		@Override
		public AcctInfo[] newArray(int size) {
			return new AcctInfo[size];
		}
	};
	// endregion
}
