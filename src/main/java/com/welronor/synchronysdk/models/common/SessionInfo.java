/*
 * Carries the account id and session id for a request, serialized as acct_id and session_id.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionInfo {
	@Expose
    @SerializedName("acct_id")
	private String acctId;
	
	@Expose
    @SerializedName("session_id")
	private String sessionId;
	
	/**
	 * Both values are set at construction. Either may be null, since nothing checks them.
	 */
	public SessionInfo(String acctId, String sessionId) {
		this.acctId = acctId;
		this.sessionId = sessionId;
	}
	
	public String getAcctId() {
		return acctId;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
