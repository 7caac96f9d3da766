package com.welsavel.sdk.config;

import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welsavel.sdk.GpEnvironment;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.SdkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the client credentials, host and device details sent with each SDK request, and builds the
 * SDK's base and 'mobile' REST URIs from them. infoPacketFields receives only the fields whose
 * setters write to it, so client key, host name, image prefix and version code never enter it.
 */
public class CredentialData {
    private static final String logTag = CredentialData.class.getSimpleName();

    public static final String ONLINE_ZIP_CODE = "99999";
    public static final String USEGPS_ZIP_CODE = "USEGPS";

    public static final String INFOPACKET_PLATFORM_ID_KEY = "platform_id";
    public static final String INFOPACKET_LATITUDE_KEY = "latitude";
    public static final String INFOPACKET_LONGITUDE_KEY = "longitude";
    public static final String INFOPACKET_RELEASE_ID_KEY = "release_id";

    /**
     * -1 marks "no known location"; setLocation(null) puts both coordinates back to these values.
     */
    public static final double DEFAULT_LATITUDE = -1d;
    public static final double DEFAULT_LONGITUDE = -1d;

    private final HashMap<String, Object> infoPacketFields;
    private final WelsavelSdk sdk;
    /**
     * Sorted by key so custom variables are written into the packet in a stable order. Every
     * access is synchronized on this map, because variables may be added or removed while a packet
     * is being built. TreeMap rejects a null key with NullPointerException.
     */
    private final Map<String, JsonElement> customVariables = new TreeMap<String, JsonElement>();

    private double latitude;
    private double longitude;

    private String clientKey;
    private String clientName;
    private int clientId;
    private String hostName;
    private String host;
    private String imageUrlPrefix;
    private String versionName;
    private int versionCode;
    private String sdkVersionName;
    private String deviceId;
    private boolean willUseRestUrlsForPostRequests = false;
    private boolean forceHttpsForAllRequests = false;

    CredentialData(WelsavelSdk sdk) {
        this.sdk = sdk;
        latitude = DEFAULT_LATITUDE;
        longitude = DEFAULT_LONGITUDE;
        // Seeded with the fixed fields and the default location so the deprecated map has them
        // even before any setter runs.
        infoPacketFields = new HashMap<String, Object>();
        infoPacketFields.put(INFOPACKET_PLATFORM_ID_KEY, getPlatformId());
        infoPacketFields.put(INFOPACKET_RELEASE_ID_KEY, getReleaseId());
        infoPacketFields.put("encrypted", "true");
        infoPacketFields.put("os_version", Build.VERSION.RELEASE);
        infoPacketFields.put(INFOPACKET_LATITUDE_KEY, latitude);
        infoPacketFields.put(INFOPACKET_LONGITUDE_KEY, longitude);
    }

    void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    void setClientName(String clientName) {
        this.clientName = clientName;
        infoPacketFields.put("dev_name", clientName);
    }

    void setClientId(int clientId) {
        this.clientId = clientId;
        infoPacketFields.put("clienttype_id", clientId);
    }

    void setHostName(String hostName) {
        this.hostName = hostName;
        try {
            // host holds only the host part, without scheme or port. If parsing throws, hostName
            // is already updated while host keeps its old value.
            this.host = Uri.parse(hostName).getHost();
        }
        catch (Exception e) {
            WelsavelSdk.getLogger().w(logTag, e.getMessage(), e);
        }
    }

    void setImageUrlPrefix(String imageUrlPrefix) {
        this.imageUrlPrefix = imageUrlPrefix;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
        infoPacketFields.put("app_version", versionName);
    }

    void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
        infoPacketFields.put("sdk_version", sdkVersionName);
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        infoPacketFields.put("device_id", deviceId);
    }

    public String getClientName() {
        return clientName;
    }

    public int getClientId() {
        return clientId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHost() {
        return host;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getClientKey() {
        return clientKey;
    }

    /**
     * @return A new {@link GpEnvironment} instance with the current client ID, client key, client name, and hostname.
     */
    public GpEnvironment getEnv() {
        return new GpEnvironment(clientId, clientKey, clientName, hostName);
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
        infoPacketFields.put(INFOPACKET_LATITUDE_KEY, latitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLatitudeString() {
        return String.valueOf(latitude);
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
        infoPacketFields.put(INFOPACKET_LONGITUDE_KEY, longitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLongitudeString() {
        return String.valueOf(longitude);
    }

    void setLocation(Location location) {
        if (location != null) {
            setLatitude(location.getLatitude());
            setLongitude(location.getLongitude());
        }
        else {
            setLatitude(CredentialData.DEFAULT_LATITUDE);
            setLongitude(CredentialData.DEFAULT_LONGITUDE);
        }
    }

    /**
     * Gets the info packet fields.
     *
     * @return info packet fields
     * @deprecated Use {@link #addInfoPacketFields(com.google.gson.JsonObject)} to incorporate the info packet fields into an existing {@link JsonObject}.
     */
    @Deprecated
    public Map<String, Object> getInfoPacketFields() {
        // Returns the live backing map, not a copy. It never receives visit_id or custom
        // variables; only addInfoPacketFields writes those.
        return infoPacketFields;
    }

    /**
     * Merges the info packet fields into the provided {@link JsonObject}.
     *
     * @param infoPacket the {@link com.google.gson.JsonObject} to merge the generated fields into.
     */
    public void addInfoPacketFields(JsonObject infoPacket) {
        // A null packet is ignored rather than treated as an error.
        if (infoPacket == null) {
            return;
        }

        // Every field is rewritten from current values on each call, so a reused JsonObject always
        // gets the latest location and versions.
        infoPacket.addProperty(INFOPACKET_PLATFORM_ID_KEY, getPlatformId());
        infoPacket.addProperty(INFOPACKET_RELEASE_ID_KEY, getReleaseId());
        infoPacket.addProperty("encrypted", "true");
        infoPacket.addProperty("os_version", Build.VERSION.RELEASE);
        infoPacket.addProperty(INFOPACKET_LATITUDE_KEY, latitude);
        infoPacket.addProperty(INFOPACKET_LONGITUDE_KEY, longitude);
        infoPacket.addProperty("app_version", versionName);
        infoPacket.addProperty("sdk_version", sdkVersionName);
        infoPacket.addProperty("clienttype_id", clientId);
        infoPacket.addProperty("dev_name", clientName);
        infoPacket.addProperty("device_id", deviceId);
        // visit_id is added only when the config service has a non-empty visit ID; otherwise any
        // visit_id already in the packet is left as it is.
        if (!TextUtils.isEmpty(sdk.getGpConfigService().getVisitID())) {
            infoPacket.addProperty("visit_id", sdk.getGpConfigService().getVisitID());
        }

        // Custom variables go last, so one whose key matches a built-in field, such as "latitude",
        // replaces that field's value in the packet.
        synchronized (customVariables) {
            for (Map.Entry<String, JsonElement> entry : customVariables.entrySet()) {
                infoPacket.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The platform ID - always 10 for Android devices
     *
     * @return platform ID
     */
    public static int getPlatformId() {
        return 10;
    }

    /**
     * The release ID - always 5000
     *
     * @return release ID
     */
    public static int getReleaseId() {
        return 5000;
    }

    /**
     * Calculates the search distance from the accuracy field in meters.
     *
     * @return search distance
     */
    public static int getSearchDistance(double accuracyInMeters) {
        // multiply by 100 to get centimeters
        int searchDistance = (int)(accuracyInMeters * 100);

        // For example, an accuracy of 25 meters gives 2500.
        return searchDistance;
    }

    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }

    static String getStaticImageUrl() {
        return "https://static.sdk-host.example/img/md5/";
    }

    public boolean getWillUseRestUrlsForPostRequests() {
        return willUseRestUrlsForPostRequests;
    }

    public void setWillUseRestUrlsForPostRequests(boolean willUseRestUrlsForPostRequests) {
        this.willUseRestUrlsForPostRequests = willUseRestUrlsForPostRequests;
    }

    void setForceHttpsForAllRequests(boolean forceHttpsForAllRequests) {
       this.forceHttpsForAllRequests = forceHttpsForAllRequests;
    }

    public boolean getForceHttpsForAllRequests() {
        return forceHttpsForAllRequests;
    }

    /**
     * Replaces or inserts a custom variable into the SDK's info packet.
     *
     * @param key the variable's key
     * @param variable the variable's value
     */
    public void addCustomVariable(String key, JsonElement variable) {
        synchronized (customVariables) {
            // Putting an existing key replaces its value; the new value appears in the next packet
            // built.
            customVariables.put(key, variable);
        }
    }

    /**
     * Replaces or inserts a custom variable into the SDK's info packet.
     *
     * @param key the variable's key
     * @param variable the variable's value
     */
    public void addCustomVariable(String key, String variable) {
        addCustomVariable(key, new JsonPrimitive(variable));
    }

    /**
     * Replaces or inserts a custom variable into the SDK's info packet.
     *
     * @param key the variable's key
     * @param variable the variable's value
     */
    public void addCustomVariable(String key, Number variable) {
        addCustomVariable(key, new JsonPrimitive(variable));
    }

    /**
     * Replaces or inserts a custom variable into the SDK's info packet.
     *
     * @param key the variable's key
     * @param variable the variable's value
     */
    public void addCustomVariable(String key, Boolean variable) {
        addCustomVariable(key, new JsonPrimitive(variable));
    }

    /**
     * Replaces or inserts a custom variable into the SDK's info packet.
     *
     * @param key the variable's key
     * @param variable the variable's value
     */
    public void addCustomVariable(String key, Character variable) {
        addCustomVariable(key, new JsonPrimitive(variable));
    }

    /**
     * Removes a custom variable from the SDK's info packet.
     *
     * @param key the key of the variable to remove
     */
    public void removeCustomVariable(String key) {
        synchronized (customVariables) {
            customVariables.remove(key);
        }
    }

    /**
     * Removes all custom variables from the SDK's info packet.
     */
    public void removeAllCustomVariables() {
        synchronized (customVariables) {
            customVariables.clear();
        }
    }

    /**
     * Gets the secure SDK 'REST/mobile' API URL.
     *
     * @return The secure SDK 'REST/mobile' API URL.
     */
    Uri buildSecureRestUri(int nPort, String additionalPath) {
        return buildRestUri(true, nPort, additionalPath);
    }

    /**
     * Gets the secure SDK 'REST/mobile' API URL.
     *
     * @return The secure SDK 'REST/mobile' API URL.
     */
    public String getSecureSdkRestUrl(int nPort, String additionalPath) {
        final Uri baseUri = buildSecureRestUri(nPort, additionalPath);
        // An empty string, not null, is returned when the URI could not be built.
        return (baseUri != null) ? baseUri.toString() : "";
    }

    /**
     * Gets the secure SDK 'REST/mobile' API URL.
     *
     * @return The secure SDK 'REST/mobile' API URL.
     */
    public String getSecureSdkRestUrl(String additionalPath) {
        // Port 0 means no explicit port, so the scheme's default port is used.
        return getSecureSdkRestUrl(0, additionalPath);
    }

    /**
     * Gets the secure SDK API URL.
     *
     * @return The secure SDK API URL.
     */
    public String getSecureHostname(int nPort) {
        final Uri baseUri = getSecureUri(nPort);
        return (baseUri != null) ? baseUri.toString() : "";
    }

    /**
     * Gets the secure SDK API URL.
     *
     * @return The secure SDK API URL.
     */
    public String getSecureHostname() {
        return getSecureHostname(0);
    }

    /**
     * Gets the SDK 'REST/mobile' API URL.
     *
     * @return The SDK 'REST/mobile' API URL for the supplied parameters.
     */
    Uri buildInsecureRestUri(String additionalPath) {
        // The insecure form never carries an explicit port.
        return buildRestUri(false, 0, additionalPath);
    }

    /**
     * Gets the SDK 'REST/mobile' API URL.
     *
     * @return The SDK 'REST/mobile' API URL for the supplied parameters.
     */
    public String getSdkRestUrl(String additionalPath) {
        final Uri baseUri = buildInsecureRestUri(additionalPath);
        return (baseUri != null) ? baseUri.toString() : "";
    }

    Uri getSecureUri(int nPort) {
        return buildBaseUri(true, nPort);
    }

    /**
     * Gets the SDK base API URL with the supplied parameters.
     *
     * @param useSecure Indicates if we are to use the secure protocol.
     * @return The SDK base API URL with the supplied parameters.
     */
    Uri buildBaseUri(boolean useSecure, int nPort) {
        try {
            // The authority, not just the host, is reused, so user info or a port already in
            // hostName carries over.
            final String authority = Uri.parse(hostName).getAuthority();

            final Uri.Builder builder = new Uri.Builder();

            builder.scheme(useSecure ? "https" : "http");
            if (useSecure && nPort > 0)
                builder.encodedAuthority(authority+":"+nPort);
            else
                builder.encodedAuthority(authority);

            return builder.build();
        }
        catch (Exception e) {
            WelsavelSdk.getLogger().d(logTag, "Caught while getting the SDK API URL: " + e.getMessage(), e);
            // The string getters in this class turn this null into an empty string.
            return null;
        }
    }

    /**
     * Gets the SDK 'REST/mobile' API URL with the supplied parameters.
     *
     * @param useSecure Indicates if we are to use the secure protocol.
     * @return The SDK 'REST/mobile' API URL with the supplied parameters.
     */
    Uri buildRestUri(boolean useSecure, int nPort, String additionalPath) {
        try {
            final Uri baseUri = buildBaseUri(useSecure, nPort);
            // If the base URI is null, buildUpon throws and the catch below returns null as well.
            final Uri.Builder builder = baseUri.buildUpon();

            builder.path("mobile")
                    // client id
                    .appendPath(Integer.toString(this.clientId))
                    // platform id
                    .appendPath(Integer.toString(getPlatformId()))
                    // release id
                    .appendPath(Integer.toString(getReleaseId()))
                    ;

            if (!SdkUtils.isNullOrEmpty(additionalPath)) {
                // Appended as already-encoded text, so additionalPath may hold several
                // slash-separated segments and must already be percent-encoded.
                builder.appendEncodedPath(additionalPath);
            }

            return builder.build();
        }
        catch (Exception e) {
            WelsavelSdk.getLogger().d(logTag, "Caught while getting the SDK API REST base URL: " + e.getMessage(), e);
            return null;
        }
    }
}
