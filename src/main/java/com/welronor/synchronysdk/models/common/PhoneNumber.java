package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone number on file that a one-time code can be sent to, shown masked.
 */
public class PhoneNumber {
	@Expose
	@SerializedName("phone_number")
	private String phoneNumber;

	@Expose
	@SerializedName("phone_type")
	private String phoneType;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
}
