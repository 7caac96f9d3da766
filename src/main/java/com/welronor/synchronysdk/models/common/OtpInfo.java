/*
 * Holds one-time-passcode data for a request: either the code itself, or the delivery mode and
 * phone number to send it to. Which one is filled depends on the constructor used.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpInfo {
	@Expose
    @SerializedName("code")
	private String code;
	
	@Expose
    @SerializedName("delivery_mode")
	private String deliveryMode;
	
	@Expose
    @SerializedName("phone_number")
	private String phoneNumber;
	
	/**
	 * Leaves deliveryMode and phoneNumber null. Gson drops null fields by default, so the JSON
	 * holds only "code".
	 */
	public OtpInfo(String code) {
		this.code = code;
	}
	
	public OtpInfo(String deliveryMode, String phoneNumber) {
		this.deliveryMode = deliveryMode;
		this.phoneNumber = phoneNumber;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getDeliveryMode() {
		return deliveryMode;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setDeliveryMode(String deliveryMode) {
		this.deliveryMode = deliveryMode;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
