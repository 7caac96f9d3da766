/*
 * Holds the request header. The transaction id, channel and device id are sent as JSON fields,
 * while the session and request-tracking ids are kept only on the object. Callers fill it through
 * setters, and nothing checks that any field is set.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
	@Expose
    @SerializedName("trans_id")
	private String transId;
	
	@Expose
    @SerializedName("channel")
	private String channel;
	
	@Expose
    @SerializedName("device_id")
	private String deviceId;
	
	/**
	 * Marked transient, so Gson leaves it out of the serialized body and never fills it from a
	 * response.
	 */
	private transient String syfSessionId;
	
	private transient String syfRequestTrackingId;
	
	public String getChannel() {
		return channel;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getSyfRequestTrackingId() {
		return syfRequestTrackingId;
	}
	
	public String getSyfSessionId() {
		return syfSessionId;
	}
	
	public String getTransId() {
		return transId;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setSyfRequestTrackingId(String syfRequestTrackingId) {
		this.syfRequestTrackingId = syfRequestTrackingId;
	}
	
	public void setSyfSessionId(String syfSessionId) {
		this.syfSessionId = syfSessionId;
	}
	
	public void setTransId(String transId) {
		this.transId = transId;
	}
}
