/*
 * Carries device and location data for a request: a device fingerprint, an IP address and a
 * latitude/longitude pair, each mapped to a snake_case JSON key. It is a plain holder with no
 * checks on any value.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Iovation {
	@Expose
    @SerializedName("device_fingerprint")
	private String deviceFingerprint;
	
	@Expose
    @SerializedName("ip_address")
	private String ipAddress;
	
	/**
	 * This is a primitive double, so an unset coordinate is 0.0 and Gson still writes it, e.g.
	 * "mobile_latitude": 0.0, rather than leaving the key out as it does for a null string.
	 */
	@Expose
    @SerializedName("mobile_latitude")
	private double mobileLatitude;
	
	@Expose
    @SerializedName("mobile_longitude")
	private double mobileLongitude;
	
	public String getDeviceFingerprint() {
		return deviceFingerprint;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public double getMobileLatitude() {
		return mobileLatitude;
	}
	
	public double getMobileLongitude() {
		return mobileLongitude;
	}
	
	public void setDeviceFingerprint(String deviceFingerprint) {
		this.deviceFingerprint = deviceFingerprint;
	}
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public void setMobileLatitude(double mobileLatitude) {
		this.mobileLatitude = mobileLatitude;
	}
	
	public void setMobileLongitude(double mobileLongitude) {
		this.mobileLongitude = mobileLongitude;
	}
}
