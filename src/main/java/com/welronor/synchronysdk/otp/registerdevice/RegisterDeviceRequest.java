/*
 * Builds the device registration request body from a header, iovation data and a SessionInfo that
 * the constructor creates from the access token and device id. Gson writes the three under header,
 * iovation and session_info.
 */
package com.welronor.synchronysdk.otp.registerdevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;
import com.welronor.synchronysdk.models.common.SessionInfo;

public class RegisterDeviceRequest {

    @SerializedName( "header" )
    @Expose
    private Header header;
    @SerializedName( "iovation" )
    @Expose
    private Iovation iovation;
    @SerializedName( "session_info" )
    @Expose
    private SessionInfo sessionInfo;

    /**
     * RegisterDeviceRequest
     * @param header      the header object
     * @param iovation    the iovation object
     * @param accessToken the access token
     * @param deviceId    the devices unique id
     */
    RegisterDeviceRequest( Header header, Iovation iovation, String accessToken, String deviceId ) {
        this.header = header;
        this.iovation = iovation;
        // Arguments reach SessionInfo as accessToken then deviceId; since this package-private
        // constructor is the only one, only code in this package can create a request.
        this.sessionInfo = new SessionInfo( accessToken, deviceId );
    }


    /** Getters and Setters **/

    public Header getHeader( ) {
        return header;
    }

    public Iovation getIovation( ) {
        return iovation;
    }

    public SessionInfo getSessionInfo( ) {
        return sessionInfo;
    }

    public void setHeader( Header header ) {
        this.header = header;
    }

    public void setIovation( Iovation iovation ) {
        this.iovation = iovation;
    }

    public void setSessionInfo( SessionInfo sessionInfo ) {
        this.sessionInfo = sessionInfo;
    }
}
