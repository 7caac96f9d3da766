/*
 * Holds one search-results analytics record: page context, search inputs, result count and an
 * optional device and account holder. A caller fills the nested Builder through one of its two
 * all-argument constructors and calls build(), and the event constructor then copies every builder
 * field across. The event has no setters, so its fields keep the values they had at build time.
 * Getters either return a stored field or read through deviceData or accountData, returning null
 * when that holder is null, so the flattened getters never dereference a missing holder.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class SearchResultEvent {

    /**
     * Taken as given by the first Builder constructor; the second sets it with DateUtils.now()
     * when the builder is created, not when build() runs.
     */
    private Date date;
    private String sessionId;
    /**
     * Either holder may be null; each getter that reads through one checks it first and returns
     * null instead.
     */
    private DeviceData deviceData;
    private AccountData accountData;
    private String attribution;
    private String pageKind;
    private String pageFunction;
    private String pageSubFunction;
    private String pageName;
    private String errorMessage;
    /**
     * Only the second Builder constructor sets this; the first leaves it null, so
     * getMerchantIdentifier returns null for events built that way.
     */
    private String merchantId;
    private String searchType;
    private String searchTerm;
    private String searchLocation;
    private String profession;
    private String refineFilter1;
    private String refineFilter2;
    /**
     * Boxed, so null means no value was given, as for numberOfResults; sequenceNumber below is a
     * primitive int and can never be null.
     */
    private Integer searchRadiusMiles;
    private Integer numberOfResults;
    private int sequenceNumber;

    /**
     * Has no per-field setters: every value must be passed positionally to one constructor call,
     * and build() then hands the whole builder to the event constructor.
     */
    public static class Builder {
        private Date date;
        private String sessionId;
        private DeviceData deviceData;
        private AccountData accountData;
        private String attribution;
        private String pageKind;
        private String pageFunction;
        private String pageSubFunction;
        private String pageName;
        private String errorMessage;
        private String merchantId;
        private String searchType;
        private String searchTerm;
        private String searchLocation;
        private String profession;
        private String refineFilter1;
        private String refineFilter2;
        private Integer searchRadiusMiles;
        private Integer numberOfResults;
        private int sequenceNumber;

        /**
         * Takes an explicit date and no merchantId. The parameters do not follow field order
         * (errorMessage comes before attribution), and since both are Strings, swapping them still
         * compiles.
         */
        public Builder(Date date, String sessionId, DeviceData deviceData, AccountData accountData, String pageKind,
                       String pageFunction, String pageSubFunction, String pageName, String errorMessage,
                       String attribution, String searchType, String searchTerm, String searchLocation,
                       String profession, String refineFilter1, String refineFilter2, Integer searchRadiusMiles,
                       Integer numberOfResults, int sequenceNumber) {

            this.date = date;
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.accountData = accountData;
            this.pageKind = pageKind;
            this.pageFunction = pageFunction;
            this.pageSubFunction = pageSubFunction;
            this.pageName = pageName;
            this.errorMessage = errorMessage;
            this.attribution = attribution;
            this.searchType = searchType;
            this.searchTerm = searchTerm;
            this.searchLocation = searchLocation;
            this.profession = profession;
            this.refineFilter1 = refineFilter1;
            this.refineFilter2 = refineFilter2;
            this.searchRadiusMiles = searchRadiusMiles;
            this.numberOfResults = numberOfResults;
            this.sequenceNumber = sequenceNumber;

        }

        /**
         * Stamps the current time and takes merchantId last. Overload resolution separates it from
         * the other constructor by the first argument, a String here against a Date there.
         */
        public Builder(String sessionId, DeviceData deviceData, AccountData accountData, String pageKind,
                       String pageFunction, String pageSubFunction, String pageName, String errorMessage,
                       String attribution, String searchType, String searchTerm, String searchLocation,
                       String profession, String refineFilter1, String refineFilter2, Integer searchRadiusMiles,
                       Integer numberOfResults, int sequenceNumber, String merchantId) {

            this.date = DateUtils.now();
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.accountData = accountData;
            this.pageKind = pageKind;
            this.pageFunction = pageFunction;
            this.pageSubFunction = pageSubFunction;
            this.pageName = pageName;
            this.errorMessage = errorMessage;
            this.attribution = attribution;
            this.merchantId = merchantId;
            this.searchType = searchType;
            this.searchTerm = searchTerm;
            this.searchLocation = searchLocation;
            this.profession = profession;
            this.refineFilter1 = refineFilter1;
            this.refineFilter2 = refineFilter2;
            this.searchRadiusMiles = searchRadiusMiles;
            this.numberOfResults = numberOfResults;
            this.sequenceNumber = sequenceNumber;

        }

        /**
         * Each call creates a new event from the builder's current fields, so repeated calls give
         * events with identical values, including the same date.
         */
        public SearchResultEvent build() {
            return new SearchResultEvent(this);
        }
    }

    /**
     * Copies every builder field without validation or defaults, so nulls pass straight through to
     * the getters.
     */
    public SearchResultEvent(Builder builder) {
        this.date = builder.date;
        this.sessionId = builder.sessionId;
        this.deviceData = builder.deviceData;
        this.accountData = builder.accountData;
        this.attribution = builder.attribution;
        this.merchantId = builder.merchantId;
        this.pageKind = builder.pageKind;
        this.pageFunction = builder.pageFunction;
        this.pageSubFunction = builder.pageSubFunction;
        this.pageName = builder.pageName;
        this.errorMessage = builder.errorMessage;
        this.searchType = builder.searchType;
        this.searchTerm = builder.searchTerm;
        this.searchLocation = builder.searchLocation;
        this.profession = builder.profession;
        this.refineFilter1 = builder.refineFilter1;
        this.refineFilter2 = builder.refineFilter2;
        this.searchRadiusMiles = builder.searchRadiusMiles;
        this.numberOfResults = builder.numberOfResults;
        this.sequenceNumber = builder.sequenceNumber;

    }

    public String getAccountAlias() {
        if (accountData != null) {
            return accountData.getAccountAlias();
        }
        return null;
    }

    /**
     * Returns the holder itself, which may be null, unlike the flattened account getters that
     * guard against it.
     */
    public AccountData getAccountData() {
        return accountData;
    }

    public AccountDetails getAccountDetails() {
        if (accountData != null) {
            return accountData.getAccountDetails();
        }
        return null;
    }

    /**
     * Gives an empty string, not a value from accountData, whenever account data is present, and
     * null only when accountData is null.
     */
    public String getAccountNumber() {
        if (accountData != null) {
            return "";
        }
        return null;
    }

    public String getAccountType() {
        if (accountData != null) {
            return accountData.getAccountType();
        }
        return null;
    }

    /**
     * This getter and the other app and device getters share one pattern: the deviceData value
     * when the holder exists, otherwise null.
     */
    public String getAppName() {
        if (deviceData != null) {
            return deviceData.getAppName();
        }
        return null;
    }

    public String getAppStore() {
        if (deviceData != null) {
            return deviceData.getAppStore();
        }
        return null;
    }

    public String getAppType() {
        if (deviceData != null) {
            return deviceData.getAppType();
        }
        return null;
    }

    public String getAppVersion() {
        if (deviceData != null) {
            return deviceData.getAppVersion();
        }
        return null;
    }

    public String getAttribution() {
        return attribution;
    }

    /**
     * Same value as getProgramName: the program name from accountData, or null without it.
     */
    public String getClientName() {
        return getProgramName();
    }

    public Date getDate() {
        return date;
    }

    public String getDeviceCountry() {
        if (deviceData != null) {
            return deviceData.getDeviceCountry();
        }
        return null;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public String getDeviceIP() {
        if (deviceData != null) {
            return deviceData.getDeviceIP();
        }
        return null;
    }

    public String getDeviceIdentifier() {
        if (deviceData != null) {
            return deviceData.getDeviceIdentifier();
        }
        return null;
    }

    public String getDeviceLanguage() {
        if (deviceData != null) {
            return deviceData.getDeviceLanguage();
        }
        return null;
    }

    public String getDeviceType() {
        if (deviceData != null) {
            return deviceData.getDeviceType();
        }
        return null;
    }

    /**
     * Always null, as is getElementType; this class stores no element fields.
     */
    public String getElementTitle() {
        return null;
    }

    public String getElementType() {
        return null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * StringUtils.isBlank counts null, empty and whitespace-only strings as blank, so a merchantId
     * of three spaces gives null while "M1" comes back unchanged.
     */
    public String getMerchantIdentifier() {
            // Returns merchantId only when StringUtils.isBlank gives false for it; otherwise returns null.
            if (!StringUtils.isBlank(merchantId)) {
                return merchantId;
            } else {
                return null;
            }
    }

    public Integer getNumberOfResults() {
        return numberOfResults;
    }

    public String getOperatingSystem() {
        if (deviceData != null) {
            return deviceData.getOperatingSystem();
        }
        return null;
    }

    public String getOperatingSystemVersion() {
        if (deviceData != null) {
            return deviceData.getOperatingSystemVersion();
        }
        return null;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public String getPageKind() {
        return pageKind;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageSubFunction() {
        return pageSubFunction;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Also backs getClientName, so any change here changes both values.
     */
    public String getProgramName() {
        if (accountData != null) {
            return accountData.getProgramName();
        }
        return null;
    }

    public String getRefineFilter1() {
        return refineFilter1;
    }

    public String getRefineFilter2() {
        return refineFilter2;
    }

    public String getSearchLocation() {
        return searchLocation;
    }

    public Integer getSearchRadiusMiles() {
        return searchRadiusMiles;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSearchType() {
        return searchType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Like getAccountNumber, gives an empty string instead of reading accountData when it is
     * present, and null when it is absent.
     */
    public String getUserProfileId() {
        if (accountData != null) {
            return "";
        }
        return null;
    }

    public String getUsername() {
        if (accountData != null) {
            return accountData.getUsername();
        }
        return null;
    }

}
