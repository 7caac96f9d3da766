/*
 * Value object holding timestamps and metrics from an NTP exchange, along with the pool address,
 * an initialized flag and a Date. The four timestamp fields are raw longs, and the AsDate getters
 * turn them into Date objects, treating 0 as absent. Constructors range from address and flag only
 * up to every field, and setters can change any value afterwards.
 */
package com.welronor.synchronysdk.models.responses;

import java.util.Date;

public class NtpResponse {
    /**
     * All numeric fields start at 0, which the AsDate getters read as not set. Any constructor
     * that does not take a given number leaves it at 0.
     */
    private long originateTime = 0;
    private long receiveTime = 0;
    private long transmitTime = 0;
    private long responseTime = 0;
    private long rootDelay = 0;
    private long dispersion = 0;
    private long stratum = 0;
    private long responseTicks = 0;
    private String ntpPoolAddress;
    private boolean isNtpInitialized;
    /**
     * Stays null unless the three-argument constructor, the full constructor or setNow supplies
     * it.
     */
    private Date now;

    public NtpResponse(){
}

    /**
     * Leaves now null and every timing field at 0, so each AsDate getter returns null.
     */
    public NtpResponse(String ntpPoolAddress, boolean isNtpInitialized) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
    }

    public NtpResponse(String ntpPoolAddress, boolean isNtpInitialized, Date now) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.now = now;
    }

    public NtpResponse(String ntpPoolAddress, boolean isNtpInitialized, Date now, long originateTime, long receiveTime, long transmitTime, long responseTime, long rootDelay, long dispersion, long stratum, long responseTicks) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.now = now;
        this.originateTime = originateTime;
        this.receiveTime = receiveTime;
        this.transmitTime = transmitTime;
        this.responseTime = responseTime;
        this.rootDelay = rootDelay;
        this.dispersion = dispersion;
        this.stratum = stratum;
        this.responseTicks = responseTicks;
    }

    public long getDispersion() {
        return dispersion;
    }

    public Date getNow() {
        return now;
    }

    public String getNtpPoolAddress() {
        return ntpPoolAddress;
    }

    public long getOriginateTime() {
        return originateTime;
    }

    /**
     * Date(long) reads the value as milliseconds since the epoch, so 1000 gives one second past
     * the epoch. A stored 0 yields null rather than the epoch itself, so an exact-epoch time
     * cannot be told apart from an unset one.
     */
    public Date getOriginateTimeAsDate() {
        if(originateTime != 0){
            return new Date(originateTime);
        }
        else{
            return null;
        }
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    /**
     * Same zero-means-null rule as getOriginateTimeAsDate.
     */
    public Date getReceiveTimeAsDate() {
        if(receiveTime != 0){
            return new Date(receiveTime);
        }
        else{
            return null;
        }
    }

    public long getResponseTicks() {
        return responseTicks;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Returns null for 0, otherwise a new Date on each call. Callers may change the returned Date
     * without touching this object.
     */
    public Date getResponseTimeAsDate() {
        if(responseTime != 0){
            return new Date(responseTime);
        }
        else{
            return null;
        }
    }


    public long getRootDelay() {
        return rootDelay;
    }

    public long getStratum() {
        return stratum;
    }

    public long getTransmitTime() {
        return transmitTime;
    }

    /**
     * Follows the same rule: 0 maps to null, and any other value to a millisecond-based Date.
     */
    public Date getTransmitTimeAsDate() {
        if(transmitTime != 0){
            return new Date(transmitTime);
        }
        else{
            return null;
        }
    }

    public boolean isNtpInitialized() {
        return isNtpInitialized;
    }

    public void setDispersion(long dispersion) {
        this.dispersion = dispersion;
    }

    public void setNow(Date now) {
        this.now = now;
    }

    public void setNtpInitialized(boolean isNtpInitialized) {
        this.isNtpInitialized = isNtpInitialized;
    }

    public void setNtpPoolAddress(String ntpPoolAddress) {
        this.ntpPoolAddress = ntpPoolAddress;
    }

    public void setOriginateTime(long originateTime) {
        this.originateTime = originateTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setResponseTicks(long responseTicks) {
        this.responseTicks = responseTicks;
    }


    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setRootDelay(long rootDelay) {
        this.rootDelay = rootDelay;
    }

    public void setStratum(long stratum) {
        this.stratum = stratum;
    }

    public void setTransmitTime(long transmitTime) {
        this.transmitTime = transmitTime;
    }
}
