/*
 * Holds the body of an OTP validation request, which Gson writes under the keys header, otp_info
 * and session_info, since each field carries @Expose and @SerializedName. The constructor wraps
 * the raw OTP value and the two tokens in OtpInfo and SessionInfo, and the setters can later
 * replace any of the three parts whole.
 */
package com.welronor.synchronysdk.otp.validate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.OtpInfo;
import com.welronor.synchronysdk.models.common.SessionInfo;

/**
 * <pre>
 * Attributes
 *
 * Header header
 * request header information
 *
 * OtpInfo otp_info
 * The user entered otp.
 *
 * SessionInfo session_info
 * The session tokens for this otp session.
 * </pre>
 */
public class ValidateOtpRequest {
    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("otp_info")
    @Expose
    private OtpInfo otpInfo;
    @SerializedName("session_info")
    @Expose
    private SessionInfo sessionInfo;

    /**
     * Only code in this package can build a request; sessionToken and digitalToken are passed to
     * SessionInfo in that order.
     */
    ValidateOtpRequest(Header header, String otpValue, String sessionToken, String digitalToken) {
        this.header = header;
        this.otpInfo = new OtpInfo(otpValue);
        this.sessionInfo = new SessionInfo(sessionToken, digitalToken);
    }

    public Header getHeader() {
        return header;
    }

    public OtpInfo getOtpInfo() {
        return otpInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setOtpInfo(OtpInfo otpInfo) {
        this.otpInfo = otpInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
