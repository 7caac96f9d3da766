package com.urbanairship;

/**
 * Stands in for Urban Airship's AirshipConfigOptions (not served). The builder keeps the member
 * names the app calls.
 */
public class AirshipConfigOptions {
    public final String appKey;
    public final String appSecret;
    public final String notificationChannel;
    public final int notificationIcon;
    public final boolean inProduction;
    public final String[] urlAllowList;
    public final int logLevel;

    private AirshipConfigOptions(Builder builder) {
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.notificationChannel = builder.notificationChannel;
        this.notificationIcon = builder.notificationIcon;
        this.inProduction = builder.inProduction;
        this.urlAllowList = builder.urlAllowList;
        this.logLevel = builder.logLevel;
    }

    public static final class Builder {
        private String appKey;
        private String appSecret;
        private String notificationChannel;
        private int notificationIcon;
        private boolean inProduction;
        private String[] urlAllowList = new String[0];
        private int logLevel;

        /** The app key. */
        public Builder a0(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /** The app secret. */
        public Builder b0(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /** The notification channel id. */
        public Builder x0(String channel) {
            this.notificationChannel = channel;
            return this;
        }

        /** The notification icon resource. */
        public Builder y0(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        /** Whether the production app is used. */
        public Builder s0(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        /** URL patterns allowed. */
        public Builder K0(String... urls) {
            this.urlAllowList = urls;
            return this;
        }

        /** The log level (android.util.Log levels). */
        public Builder m0(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Builds the options. */
        public AirshipConfigOptions U() {
            return new AirshipConfigOptions(this);
        }
    }
}
