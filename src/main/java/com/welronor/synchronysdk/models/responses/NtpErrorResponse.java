/*
 * Bundles an NTP pool address, an initialized flag and a Throwable into one object, filled either
 * by the three-argument constructor or by the setters.
 */
package com.welronor.synchronysdk.models.responses;

public class NtpErrorResponse {
    private String ntpPoolAddress;
    private boolean isNtpInitialized;
    private Throwable error;

    /**
     * Leaves the address and error null and the flag false until the setters run.
     */
    public NtpErrorResponse(){
    }

    public NtpErrorResponse(String ntpPoolAddress, boolean isNtpInitialized, Throwable error) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public String getNtpPoolAddress() {
        return ntpPoolAddress;
    }

    public boolean isNtpInitialized() {
        return isNtpInitialized;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setNtpInitialized(boolean ntpInitialized) {
        isNtpInitialized = ntpInitialized;
    }

    public void setNtpPoolAddress(String ntpPoolAddress) {
        this.ntpPoolAddress = ntpPoolAddress;
    }
}
