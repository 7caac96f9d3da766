/*
 * Value object holding an update notice: its type and component, installed and minimum versions in
 * both string and integer form, a store link, a minimum OS version and notice texts. All twelve
 * values are set once by the constructor and read only through getters, since no setters are
 * declared.
 */
package com.welronor.synchronysdk.killswitch.responses;

public class KillSwitchUpdateAvailableResponse {
    /**
     * String values that updateType can be compared with; the constructor does not check against
     * them, so any string, including null, is stored as given.
     */
    public static final String UPDATE_TYPE_FORCED = "forcedUpdate";
    public static final String UPDATE_TYPE_NOTIFICATION = "notificationUpdate";

    /**
     * Matching values for the component field, which is likewise stored unchecked.
     */
    public static final String COMPONENT_APP = "appComponent";
    public static final String COMPONENT_SDK = "sdkComponent";

    /**
     * Takes twelve positional arguments, many of them adjacent Strings, so swapping
     * installedVersionNumber and minimumVersionNumber still compiles; no argument is validated.
     */
    public KillSwitchUpdateAvailableResponse(String updateType, String updateMessage, String component, String installedVersionNumber, String minimumVersionNumber, int installedVersionCode, int minimumVersionCode, String appStoreUrl, String minimumOSVersion, String softNoticeMessage, String forceNoticeMessageAddon, String forceUpdateDate) {
        this.updateType = updateType;
        this.updateMessage = updateMessage;
        this.component = component;
        this.installedVersionNumber = installedVersionNumber;
        this.minimumVersionNumber = minimumVersionNumber;
        this.installedVersionCode = installedVersionCode;
        this.minimumVersionCode = minimumVersionCode;
        this.appStoreUrl = appStoreUrl;
        this.minimumOSVersion = minimumOSVersion;
        this.softNoticeMessage = softNoticeMessage;
        this.forceNoticeMessageAddon = forceNoticeMessageAddon;
        this.forceUpdateDate = forceUpdateDate;
    }
    private String updateType;
    private String updateMessage;
    private String component;
    private String installedVersionNumber;
    private String minimumVersionNumber;
    /**
     * Integer version codes sit beside the string version numbers; this class never compares them
     * or derives one from the other, so nothing here keeps each pair consistent.
     */
    private int installedVersionCode;
    private int minimumVersionCode;

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getComponent() {
        return component;
    }

    public String getForceNoticeMessageAddon() {
        return forceNoticeMessageAddon;
    }

    public String getForceUpdateDate() {
        return forceUpdateDate;
    }

    public int getInstalledVersionCode() {
        return installedVersionCode;
    }

    public String getInstalledVersionNumber() {
        return installedVersionNumber;
    }

    public String getMinimumOSVersion() {
        return minimumOSVersion;
    }

    public int getMinimumVersionCode() {
        return minimumVersionCode;
    }

    public String getMinimumVersionNumber() {
        return minimumVersionNumber;
    }

    public String getSoftNoticeMessage() {
        return softNoticeMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUpdateType() {
        return updateType;
    }

    /**
     * The remaining five fields are declared after the getters; declaration order does not matter,
     * because the constructor assigns each field by name.
     */
    private String appStoreUrl;
    private String minimumOSVersion;
    private String softNoticeMessage;
    private String forceNoticeMessageAddon;
    private String forceUpdateDate;


}
