/*
 * Carries the login fields to Gson, which writes each under its SerializedName key, e.g. clientId
 * as client_id and userName as username. Expose only matters to a Gson built to exclude fields
 * without it; a default Gson writes every field and leaves out null ones, so any setter that is
 * not called drops that key from the body.
 */
package com.welronor.synchronysdk.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

/**
 * Body of the password login call. The password is sent as Syf.encryptField made it.
 */
public class LoginRequest {
	@Expose
	@SerializedName("header")
	private Header header;

	@Expose
	@SerializedName("client_id")
	private String clientId;

	@Expose
	@SerializedName("client_secret")
	private String clientSecret;

	@Expose
	@SerializedName("grant_type")
	private String grantType;

	/**
	 * Written as a nested JSON object, as header is.
	 */
	@Expose
	@SerializedName("iovation")
	private Iovation iovation;

	@Expose
	@SerializedName("scope")
	private String scope;

	@Expose
	@SerializedName("username")
	private String userName;

	/**
	 * Stored and written exactly as set; this class applies no encoding of its own.
	 */
	@Expose
	@SerializedName("password")
	private String password;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getGrantType() {
		return grantType;
	}

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public Iovation getIovation() {
		return iovation;
	}

	public void setIovation(Iovation iovation) {
		this.iovation = iovation;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
