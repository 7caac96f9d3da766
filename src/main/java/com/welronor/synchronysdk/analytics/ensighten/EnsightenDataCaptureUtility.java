/*
 * Holds static helpers that turn analytics event fields into one readable text line, all gated by
 * a single process-wide switch. Each of the five tracking methods checks isLoggingEnabled first.
 * When it is true, the method concatenates its own name as a prefix, then "key = value" pairs in
 * parameter order separated by "; ", closing with ";". The builders share label constants, so
 * common keys such as event_time and device_id read the same in every event type.
 * ensightenBootstrapCompleted is separate from the switch and only raises the readiness flag on
 * AnalyticLogger.
 */
package com.welronor.synchronysdk.analytics.ensighten;

import com.welronor.synchronysdk.analytics.AnalyticLogger;

public class EnsightenDataCaptureUtility {

    /**
     * Shared key labels, each ending in " = ", reused by several builders so a key is spelled
     * identically across event types. Keys written as literals inside the builders (type, title,
     * messages, attr, account and search keys) are not covered by these constants, so renaming a
     * key means editing both places.
     */
    private static final String CONFIRMATION_NUMBER_LOG = "confirmation_number = ";
    private static final String M_ID_LOG = "m_id = ";
    private static final String INTERNAL_STATUS_LOG = "internal_status = ";
    private static final String EXTERNAL_STATUS_LOG = "external_status = ";
    private static final String TRANSACTION_AMOUNT_LOG = "transaction_amount = ";
    private static final String DEVICE_IP_LOG = "device_ip = ";
    private static final String LANGUAGE_LOG = "language = ";
    private static final String COUNTRY_LOG = "country = ";
    private static final String OS_VERSION_LOG = "os_version = ";
    private static final String OS_LOG = "os = ";
    private static final String APP_STORE_LOG = "app_store = ";
    private static final String APP_TYPE_LOG = "app_type = ";
    private static final String DEVICE_TYPE_LOG = "device_type = ";
    private static final String USER_PROFILE_LOG = "user_profile = ";
    private static final String APP_VERSION_LOG = "app_version = ";
    private static final String APP_NAME_LOG = "app_name = ";
    private static final String SESSION_ID_LOG = "session_id = ";
    private static final String DEVICE_ID_LOG = "device_id = ";
    private static final String EVENT_TIME_LOG = "event_time = ";
    private static final String PAGE_KIND_LOG = "page_kind = ";
    private static final String PAGE_FUNCTION_LOG = "page_function = ";
    private static final String PAGE_SUBFUNCTION_LOG = "page_subfunction = ";
    private static final String PAGE_NAME_LOG = "page_name = ";

    /**
     * Static switch read by every tracking method. As a static boolean it starts false, so no
     * string is built until setIsLoggingEnabled(true) is called. It is independent of the
     * AnalyticLogger readiness flag.
     */
    private static boolean isLoggingEnabled;
    private static String logTag = "Ensighten Analytics";

    /**
     * Throws even if reached through reflection, so no instance ever exists and callers use only
     * the static members.
     */
    private EnsightenDataCaptureUtility() {
        throw new IllegalStateException("Utility Class");
    }

    /**
     * Describes a click: six page context fields (event_time, device_id and the four page keys),
     * then type and title, then the transaction fields m_id, internal_status, external_status,
     * transaction_amount and confirmation_number.
     */
    public static void clickTracking(String eventTime, String deviceId, String pageKind, String pageFunction,
                                     String pageSubfunction, String pageName, String type, String title, String mId,
                                     String internalStatus, String externalStatus, String transactionAmount,
                                     String confirmationNumber) {
        if (isLoggingEnabled) {
            // Example: eventTime "t1", deviceId "d1" and mId null give a string starting
            // "clickTracking: event_time = t1; device_id = d1; " and containing "m_id = null; ",
            // because StringBuilder writes "null" for a null argument.
            new StringBuilder().append("clickTracking: ").append(EVENT_TIME_LOG).append(eventTime).append("; ")
                    .append(DEVICE_ID_LOG).append(deviceId).append("; ").append(PAGE_KIND_LOG).append(pageKind)
                    .append("; ").append(PAGE_FUNCTION_LOG).append(pageFunction).append("; ")
                    .append(PAGE_SUBFUNCTION_LOG).append(pageSubfunction).append("; ").append(PAGE_NAME_LOG)
                    .append(pageName).append("; type = ").append(type).append("; title = ").append(title).append("; ")
                    .append(M_ID_LOG).append(mId).append("; ").append(INTERNAL_STATUS_LOG).append(internalStatus)
                    .append("; ").append(EXTERNAL_STATUS_LOG).append(externalStatus).append("; ")
                    .append(TRANSACTION_AMOUNT_LOG).append(transactionAmount).append("; ")
                    .append(CONFIRMATION_NUMBER_LOG).append(confirmationNumber).append(";");
        }
    }


    /**
     * Only ever sets the AnalyticLogger readiness flag to true. Nothing in this class clears it,
     * and it leaves isLoggingEnabled untouched.
     */
    public static void ensightenBootstrapCompleted() {
        AnalyticLogger.setIsEnsightenReady(true);
    }

    public static boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    /**
     * Changes the static switch for every caller at once. Any tracking call made after this sees
     * the new value.
     */
    public static void setIsLoggingEnabled(final boolean isLoggingEnabled) {
        EnsightenDataCaptureUtility.isLoggingEnabled = isLoggingEnabled;
    }

    /**
     * Builds only app and device context. These are the same 14 keys, in the same order, that open
     * the pushNotification and trackEvent strings, with no page, account or transaction fields.
     */
    public static void launchEvent(String eventTime, String appName, String appVersion, String userProfile, String deviceId,
                                   String deviceType, String deviceIp, String appType, String appStore, String os,
                                   String osVersion, String country, String language, String sessionId) {
        // When the switch is false the method returns without building anything, so concatenating
        // fourteen arguments costs nothing while disabled.
        if (isLoggingEnabled) {
            new StringBuilder().append("launchEvent: ").append(EVENT_TIME_LOG).append(eventTime).append("; ")
                    .append(APP_NAME_LOG).append(appName).append("; ").append(APP_VERSION_LOG).append(appVersion)
                    .append("; ").append(USER_PROFILE_LOG).append(userProfile).append("; ").append(DEVICE_ID_LOG)
                    .append(deviceId).append("; ").append(DEVICE_TYPE_LOG).append(deviceType).append("; ")
                    .append(DEVICE_IP_LOG).append(deviceIp).append("; ").append(APP_TYPE_LOG).append(appType)
                    .append("; ").append(APP_STORE_LOG).append(appStore).append("; ").append(OS_LOG).append(os)
                    .append("; ").append(OS_VERSION_LOG).append(osVersion).append("; ").append(COUNTRY_LOG)
                    .append(country).append("; ").append(LANGUAGE_LOG).append(language).append("; ")
                    .append(SESSION_ID_LOG).append(sessionId).append(";");
        }
    }

    /**
     * Produces the longest string. It has launchEvent's 14 keys, then the account fields
     * current_account_number through account_type, then the page fields, messages and attr, then
     * type and title, then the four transaction fields. Apart from type and title it matches
     * trackEvent key for key.
     */
    public static void pushNotification(String eventTime, String appName, String appVersion, String userProfile,
                                        String deviceId, String deviceType, String deviceIp, String appType, String appStore,
                                        String os, String osVersion, String country, String language, String sessionId,
                                        String currentAccountNumber, String accountAlias, String clientName, String mId,
                                        String programName, String accountType, String pageKind, String pageFunction,
                                        String pageSubfunction, String pageName, String messages, String attr, String type,
                                        String title, String internalStatus, String externalStatus,
                                        String transactionAmount, String confirmationNumber) {
        if (isLoggingEnabled) {
            // A missing value is not skipped. A null accountAlias still produces "account_alias =
            // null; ", so every call yields the full set of keys in a fixed order.
            new StringBuilder().append("pushNotification: ").append(EVENT_TIME_LOG).append(eventTime).append("; ")
                    .append(APP_NAME_LOG).append(appName).append("; ").append(APP_VERSION_LOG).append(appVersion)
                    .append("; ").append(USER_PROFILE_LOG).append(userProfile).append("; ").append(DEVICE_ID_LOG)
                    .append(deviceId).append("; ").append(DEVICE_TYPE_LOG).append(deviceType).append("; ")
                    .append(DEVICE_IP_LOG).append(deviceIp).append("; ").append(APP_TYPE_LOG).append(appType)
                    .append("; ").append(APP_STORE_LOG).append(appStore).append("; ").append(OS_LOG).append(os)
                    .append("; ").append(OS_VERSION_LOG).append(osVersion).append("; ").append(COUNTRY_LOG)
                    .append(country).append("; ").append(LANGUAGE_LOG).append(language).append("; ")
                    .append(SESSION_ID_LOG).append(sessionId).append("; current_account_number = ")
                    .append(currentAccountNumber).append("; account_alias = ").append(accountAlias)
                    .append("; client_name = ").append(clientName).append("; ").append(M_ID_LOG).append(mId)
                    .append("; program_name = ").append(programName).append("; account_type = ").append(accountType)
                    .append("; ").append(PAGE_KIND_LOG).append(pageKind).append("; ").append(PAGE_FUNCTION_LOG)
                    .append(pageFunction).append("; ").append(PAGE_SUBFUNCTION_LOG).append(pageSubfunction)
                    .append("; ").append(PAGE_NAME_LOG).append(pageName).append("; messages = ").append(messages)
                    .append("; attr = ").append(attr).append("; type = ").append(type).append("; title = ")
                    .append(title).append("; ").append(INTERNAL_STATUS_LOG).append(internalStatus).append("; ")
                    .append(EXTERNAL_STATUS_LOG).append(externalStatus).append("; ").append(TRANSACTION_AMOUNT_LOG)
                    .append(transactionAmount).append("; ").append(CONFIRMATION_NUMBER_LOG)
                    .append(confirmationNumber).append(";");
        }
    }

    /**
     * Shares its first six keys with clickTracking, then adds search fields. Their labels are
     * camelCase (searchType, searchTerm, refineFilter1, searchRadiusMiles), unlike the snake_case
     * keys elsewhere, so both styles appear in one string.
     */
    public static void searchTracking(String eventTime, String deviceId, String pageKind, String pageFunction,
                                      String pageSubfunction, String pageName, String searchType, String searchTerm,
                                      String searchLocation, String profession, String refineFilter1,
                                      String refineFilter2, String searchRadiusMiles, String numberOfResults) {
        if (isLoggingEnabled) {
            // Values are appended exactly as passed, with no unit or number formatting. A radius
            // "25" and result count "12" end the string with "searchRadiusMiles = 25;
            // numberOfResults = 12;".
            new StringBuilder().append("searchTracking: ").append(EVENT_TIME_LOG).append(eventTime).append("; ")
                    .append(DEVICE_ID_LOG).append(deviceId).append("; ").append(PAGE_KIND_LOG).append(pageKind)
                    .append("; ").append(PAGE_FUNCTION_LOG).append(pageFunction).append("; ")
                    .append(PAGE_SUBFUNCTION_LOG).append(pageSubfunction).append("; ").append(PAGE_NAME_LOG)
                    .append(pageName).append("; searchType = ").append(searchType).append("; searchTerm = ")
                    .append(searchTerm).append("; searchLocation = ").append(searchLocation).append("; profession = ")
                    .append(profession).append("; refineFilter1 = ").append(refineFilter1).append("; refineFilter2 = ")
                    .append(refineFilter2).append("; searchRadiusMiles = ").append(searchRadiusMiles)
                    .append("; numberOfResults = ").append(numberOfResults).append(";");
        }
    }

    /**
     * Same fields and order as pushNotification except that type and title are absent, so attr is
     * followed directly by internal_status.
     */
    public static void trackEvent(String eventTime, String appName, String appVersion, String userProfile,
                                  String deviceId, String deviceType, String deviceIp, String appType, String appStore,
                                  String os, String osVersion, String country, String language, String sessionId,
                                  String currentAccountNumber, String accountAlias,
                                  String clientName, String mId, String programName, String accountType, String pageKind,
                                  String pageFunction, String pageSubfunction, String pageName, String messages,
                                  String attr, String internalStatus, String externalStatus,
                                  String transactionAmount, String confirmationNumber) {
        if (isLoggingEnabled) {
            // Every pair is followed by "; " except the last, which ends in ";" alone. The string
            // therefore finishes "confirmation_number = X;" with no trailing space.
            new StringBuilder().append("trackEvent: ").append(EVENT_TIME_LOG).append(eventTime).append("; ")
                    .append(APP_NAME_LOG).append(appName).append("; ").append(APP_VERSION_LOG).append(appVersion)
                    .append("; ").append(USER_PROFILE_LOG).append(userProfile).append("; ").append(DEVICE_ID_LOG)
                    .append(deviceId).append("; ").append(DEVICE_TYPE_LOG).append(deviceType).append("; ")
                    .append(DEVICE_IP_LOG).append(deviceIp).append("; ").append(APP_TYPE_LOG).append(appType)
                    .append("; ").append(APP_STORE_LOG).append(appStore).append("; ").append(OS_LOG).append(os)
                    .append("; ").append(OS_VERSION_LOG).append(osVersion).append("; ").append(COUNTRY_LOG)
                    .append(country).append("; ").append(LANGUAGE_LOG).append(language).append("; ")
                    .append(SESSION_ID_LOG).append(sessionId).append("; current_account_number = ")
                    .append(currentAccountNumber).append("; account_alias = ").append(accountAlias)
                    .append("; client_name = ").append(clientName).append("; ").append(M_ID_LOG).append(mId)
                    .append("; program_name = ").append(programName).append("; account_type = ").append(accountType)
                    .append("; ").append(PAGE_KIND_LOG).append(pageKind).append("; ").append(PAGE_FUNCTION_LOG)
                    .append(pageFunction).append("; ").append(PAGE_SUBFUNCTION_LOG).append(pageSubfunction)
                    .append("; ").append(PAGE_NAME_LOG).append(pageName).append("; messages = ").append(messages)
                    .append("; attr = ").append(attr).append("; ").append(INTERNAL_STATUS_LOG).append(internalStatus)
                    .append("; ").append(EXTERNAL_STATUS_LOG).append(externalStatus).append("; ")
                    .append(TRANSACTION_AMOUNT_LOG).append(transactionAmount).append("; ")
                    .append(CONFIRMATION_NUMBER_LOG).append(confirmationNumber).append(";");
        }
    }
}
