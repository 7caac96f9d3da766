/*
 * Gson fills these fields from the response JSON by their snake_case keys, alongside whatever
 * BaseSyfResponse reads, and the getters hand them back as received. A key missing from the JSON
 * leaves its field null.
 */
package com.welronor.synchronysdk.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * Answer of the password login call: the access token (see AccessToken) and the device id the
 * service registered for this device.
 */
public class LoginResponse extends BaseSyfResponse {
	@Expose
	@SerializedName("token_type")
	private String tokenType;

	@Expose
	@SerializedName("access_token")
	private String accessToken;

	/**
	 * A boxed Integer, so an absent expires_in reads as null rather than 0; a caller that unboxes
	 * it must check for null first.
	 */
	@Expose
	@SerializedName("expires_in")
	private Integer expiresIn;

	@Expose
	@SerializedName("refresh_token")
	private String refreshToken;

	@Expose
	@SerializedName("device_id")
	private String deviceId;

	public String getTokenType() {
		return tokenType;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Integer getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Integer expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
