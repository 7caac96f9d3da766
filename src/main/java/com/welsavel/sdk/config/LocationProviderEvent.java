/*
 * An event object that GoogleLocationProvider sends to its consumer, made of a Type plus an
 * optional error code, message, resolution flag and location. Instances come only from
 * Builder.create, since the constructor is private and the setters are package-private, so callers
 * outside the package can only read them.
 */
package com.welsavel.sdk.config;

import android.location.Location;

public class LocationProviderEvent {
    private Type eventType;
    private int errorCode;
    private String errorMessage;
    private boolean resolutionRequired;

    private Location location;

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * In GoogleLocationProvider, PROVIDER_CONNECTION_FAILED carries code, message and resolution
     * flag, PROVIDER_CONNECTED and PROVIDER_CONNECTION_SUSPENDED carry an error code, and
     * LAST_KNOWN_LOCATION and LOCATION_CHANGED carry a location.
     */
    public enum Type {
        PROVIDER_CONNECTING,
        PROVIDER_CONNECTION_FAILED,
        PROVIDER_CONNECTED,
        PROVIDER_CONNECTION_SUSPENDED,
        PROVIDER_UNAVAILABLE,
        PROVIDER_DISCONNECTED,
        LAST_KNOWN_LOCATION,
        LOCATION_CHANGED,
        FORCE_REQUESTING_LOCATION,
        REQUESTING_LOCATION,
        LOCATION_REQUEST_TIMEOUT,
        LOCATION_PERMISSION_REQUEST,
        LOCATION_PERMISSION_GRANTED,
        LOCATION_PERMISSION_DENIED
    }

    private LocationProviderEvent(Type eventType) {
        this.eventType = eventType;
    }

    void setLocation(Location location) {
        this.location = location;
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    void setResolutionRequired(boolean resolutionRequired) {
        this.resolutionRequired = resolutionRequired;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Type getEventType() {
        return eventType;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns the value given to Builder.hasResolution, which GoogleLocationProvider takes from
     * ConnectionResult.hasResolution.
     */
    public boolean hasResolution() {
        return resolutionRequired;
    }

    public static class Builder {
        /**
         * Fields not set before create() keep Java defaults: 0, null, false and null.
         */
        private Type eventType;
        private int errorCode;
        private String errorMessage;
        private boolean resolutionRequired;
        private Location location;

        public Builder(Type eventType) {
            this.eventType = eventType;
        }

        /**
         * Copies the builder's current values into a new event on each call, so one builder can
         * produce several events and later setter calls do not change events already created.
         */
        public LocationProviderEvent create() {
            LocationProviderEvent event = new LocationProviderEvent(eventType);

            event.setErrorCode(errorCode);
            event.setErrorMessage(errorMessage);
            event.setResolutionRequired(resolutionRequired);
            event.setLocation(location);

            return event;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder hasResolution(boolean resolutionRequired) {
            this.resolutionRequired = resolutionRequired;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }
    }
}
