package com.welronor.synchronysdk.otp.initiate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.OtpInfo;
import com.welronor.synchronysdk.models.common.SessionInfo;

/**
 * Unlike the CVV requests, this is not Parcelable; only Gson serialisation is set up.
 */
public class InitiateOtpRequest {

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
     *  InitiateOtpRequest
     * @param header      the header object
     * @param accountCode the account code
     * @param source      the type of Otp initiation
     * @param deviceId    the devices unique id
     * @param otpRecipient   the otp recipient
     */
    public InitiateOtpRequest( Header header, String accountCode, String source, String deviceId, String otpRecipient ) {
        this.header = header;
        // Callers pass flat strings. accountCode and source go into a new OtpInfo, and deviceId
        // and otpRecipient into a new SessionInfo, so the JSON nests them under "otp_info" and
        // "session_info".
        this.otpInfo = new OtpInfo( accountCode, source );
        this.sessionInfo = new SessionInfo( deviceId, otpRecipient );
    }


    /** Getters and Setters **/

    public Header getHeader( ) {
        return header;
    }

    public OtpInfo getOtpInfo( ) {
        return otpInfo;
    }

    public SessionInfo getSessionInfo( ) {
        return sessionInfo;
    }

    public void setHeader( Header header ) {
        this.header = header;
    }

    public void setOtpInfo( OtpInfo otpInfo ) {
        this.otpInfo = otpInfo;
    }

    public void setSessionInfo( SessionInfo sessionInfo ) {
        this.sessionInfo = sessionInfo;
    }
}
