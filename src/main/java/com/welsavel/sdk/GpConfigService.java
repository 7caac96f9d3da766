package com.welsavel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.utility.GsonParserUtils;
import com.welsavel.sdk.utility.SdkUtils;
import com.welsavel.sdk.utility.UiThreadUtil;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reads, merges, and delivers app configuration from the bundled defaults, a saved file and the server.
 * <p>
 * Delivers JSON at runtime to features implementing {@link Configurable}.
 * It also keeps track of the visit ID, and finds any overriding setting for host names
 * and for adding the device ID to requests.
 */
@Instrumented
public class GpConfigService {

    final static String TAG = "GpConfigService";

    /**
     * Implement, and register, this interface to receive configuration updates when they occur.
     */
    public interface Configurable {
        /**
         * Receive a thread-safe copy of the most recent configuration.
         *
         * @param config The current application configuration. Will not change underneath.
         */
        public void onGpConfigUpdate(JsonObject config);
    }

    /**
     * Use this object to describe default configuration for a {@link SdkFeature}.
     * <p>If you don't intend to provide default configuration,
     * SDK features should return a new instance of this class with no parameters:</p>
     * <code>new GpConfigService.Settings();</code>
     * <p/>
     * <p>SDK features lacking default settings will not receive configuration updates at runtime.</p>
     */
    public static class Settings {
        private final boolean enabled;
        private final String key;
        private final int resourceId;

        /**
         * Call this constructor with the raw resource ID of the default configuration JSON file.
         *
         * @param enabled    Should be {@code true} if there is default configuration for the SdkFeature
         *                   this is returned by, {@code false} otherwise.
         * @param key        The key in the default configuration JSON in which the SDK feature will
         *                   read its configuration.
         * @param resourceId The raw resource ID of the default configuration JSON file.
         */
        public Settings(boolean enabled, String key, int resourceId) {
            this.enabled = enabled;
            this.key = key;
            this.resourceId = resourceId;
        }

        /**
         * Call this constructor if your SDK feature does not have default configuration.
         */
        public Settings() {
            enabled = false;
            key = null;
            resourceId = 0;
        }

        /**
         * @return Key in the default configuration JSON in which the SDK feature will
         * read its configuration.
         */
        public String getKey() {
            return key;
        }

        /**
         * @return Raw resource ID of the default configuration JSON file.
         */
        public int getResourceId() {
            return resourceId;
        }

        /**
         * @return {@code true} if there is default configuration for the SdkFeature,
         * {@code false} otherwise.
         */
        public boolean hasSettings() {
            return enabled;
        }
    }

    private final ArrayList<WeakReference<Configurable>> configurables = new ArrayList<>();

    private final Object configLock = new Object();
    private final Object visitLock = new Object();

    private final AtomicLong refreshIntervalSeconds = new AtomicLong(TimeUnit
            .DAYS.toSeconds(1));
    private final AtomicLong visitIntervalSeconds = new AtomicLong(0L);
    private final AtomicBoolean fetchEnabled = new AtomicBoolean(true);
    private final AtomicBoolean fetching = new AtomicBoolean(false);

    private final WelsavelSdk sdk;
    private final SharedPreferences prefs;
    private final String deviceId;

    private boolean defaultsLoaded = false;
    private boolean featuresRegistered = false;

    private JsonObject currentConfig = null;
    private Set<String> deviceIdWhitelist = new TreeSet<>();
    private Map<String, String> hostNameOverrides = null;
    private String visitId = null;

    /**
     * @return The configuration service of the default SDK instance.
     */
    public static GpConfigService getInstance() {
        return WelsavelSdk.getDefaultInstance().getGpConfigService();
    }

    /**
     * @param prefix The subject of configuration data you want from among app configuration keys.
     * @return key value pairs of your requested configuration data.
     */
    public Map<String, JsonObject> getConfigDataByPrefix(final String prefix) {
        final Map<String, JsonObject> subset = new HashMap<String, JsonObject>();
        if (!TextUtils.isEmpty(prefix)) {
            final JsonObject config = getCurrentConfiguration();
            for (final String key : config.keySet()) {
                if (key.toLowerCase().startsWith(prefix.toLowerCase())) {
                    final JsonElement next = config.get(key);
                    if (next.isJsonObject()) {
                        subset.put(key, next.getAsJsonObject());
                    }
                }
            }
        }
        return subset;
    }

    /**
     * Translate this configuration into a primitive {@link Map}.
     *
     * @return The current configuration of the SDK and all features added
     * as an abstract {@link Map}, or {@code null} if there is none.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    public Map<String, Object> getConfigMap() {
        final JsonObject configuration = getCurrentConfiguration();
        if (configuration == null) {
            return null;
        }
        return GsonInstrumentation.fromJson(new Gson(), configuration, GsonParserUtils.STRING_OBJECT_HASHMAP_TYPE);
    }

    /**
     * Returns {@code null} only if the service has no preferences.
     *
     * @return A copy of the current configuration of the SDK and all features added,
     * as a {@link JsonObject}. The object will be empty at least.
     */
    public JsonObject getCurrentConfiguration() {
        if (prefs == null) {
            return null;
        }
        synchronized (configLock) {
            return deepCopy(currentConfig);
        }
    }

    /**
     * Determine if the device ID should be added to a request.
     *
     * @param deviceId The value to look up among the configured entries.
     * @return {@code true} if the device ID should be added, {@code false} otherwise.
     */
    public boolean willAddDeviceIdForRequest(final String deviceId) {
        if (prefs == null) {
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        synchronized (configLock) {
            if (deviceIdWhitelist != null) {
                return deviceIdWhitelist.contains(deviceId);
            }
        }
        return false;
    }

    /**
     * @param hostName A host name value.
     * @return A non-null value is an overriding host name set in the remote configuration.
     */
    public String getHostNameOverrideForRequest(final String hostName) {
        if (prefs == null) {
            return null;
        }

        if (TextUtils.isEmpty(hostName)) {
            return null;
        }

        synchronized (configLock) {
            if (hostNameOverrides != null) {
                return hostNameOverrides.get(hostName);
            }
        }

        return null;
    }

    /**
     * @return The time the SDK last updated its configuration, in seconds.
     */
    public long getLastUpdatedTime() {
        final long lastUpdated = prefs.getLong("gpsConfigLastUpdated", 0);
        return TimeUnit.MILLISECONDS.toSeconds(lastUpdated);
    }

    private long getLastFetchedTime() {
        return prefs.getLong("gpsConfigLastFetchedTime", 0);
    }

    /**
     * @return The identifier used for attributing events and requests to the current visit.
     */
    public String getVisitID() {
        synchronized (visitLock) {
            if (!SdkUtils.appIsBackgrounded()) {
                // Updates the visit ID
                checkVisitExpiry();
            }
            return visitId;
        }
    }

    private void registerDefaultFeatures() {
        if (!featuresRegistered) {
            final Collection<SdkFeature> features = sdk.getSdkFeatures();
            if (features != null && !features.isEmpty()) {
                for (SdkFeature feature : features) {
                    final Settings settings = feature.getDefaultSettings();
                    if (settings != null && settings.hasSettings()) {
                        registerConfigurable(feature);
                    }
                }
                featuresRegistered = true;
            }
        }
    }

    /**
     * @return {@code true} if the device successfully received a valid config at least once,
     * {@code false} otherwise.
     */
    public boolean hasDownloadedFromNetworkAtLeastOnce() {
        return getLastUpdatedTime() != 0;
    }

    public void setAppSpecificDefaultFile(int appSpecificResourceID) {
        if (prefs == null) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("gpsResIdAppSpecificConfig", appSpecificResourceID);
        editor.commit();
    }

    public void setWillFetchAppConfig(final boolean fetch) {
        fetchEnabled.set(fetch);
    }

    void fetchConfigNow() {
        if (prefs == null) {
            return;
        }
        fetchTask.run();
    }

    /**
     * Called by the ignition task once the SDK is initialized: loads the saved or default
     * configuration and fetches the remote one when it is due.
     */
    void onSdkInitComplete() {
        WelsavelSdk.execute(fetchTask);
    }

    public void onActivityPaused(final Activity activity) {
        WelsavelSdk.execute(recordVisitTask);
    }

    public void onActivityResumed(final Activity activity) {
        WelsavelSdk.execute(resumeTask);
    }

    public void registerConfigurable(final Configurable configurable) {
        if (prefs == null || configurable == null) {
            return;
        }

        synchronized (configurables) {
            for (final Iterator<WeakReference<Configurable>> it = configurables.iterator(); it.hasNext(); ) {
                final WeakReference<Configurable> next = it.next();
                final Configurable target = next.get();
                if (target == null) {
                    it.remove();
                } else {
                    if (target == configurable) {
                        return;
                    }
                }
            }
            configurables.add(new WeakReference<>(configurable));
        }
    }

    private void notifyConfigurables(final JsonObject config) {
        if (config == null) {
            return;
        }
        final JsonObject copyOfConfig = deepCopy(config);
        applyConfig(copyOfConfig);
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                synchronized (configurables) {
                    for (Iterator<WeakReference<Configurable>> it = configurables.iterator(); it.hasNext(); ) {
                        final WeakReference<Configurable> next = it.next();
                        final Configurable configurable = next.get();
                        if (configurable == null) {
                            continue;
                        }
                        configurable.onGpConfigUpdate(copyOfConfig);
                    }
                }
            }
        }
        );


    }

    private void applyConfig(final JsonObject config) {
        final JsonObject gdkConfig = GsonParserUtils.getAsJsonObject(config, "GDKConfig");
        final Long willRefreshAfter = parseRefreshInterval(gdkConfig);
        if (willRefreshAfter != null) {
            refreshIntervalSeconds.set(willRefreshAfter);
        }
        final Set<String> newWhitelist = parseDeviceIdWhitelist(gdkConfig);
        final Map<String, String> overrides = parseHostNameOverrides(config);

        synchronized (configLock) {
            deviceIdWhitelist = newWhitelist;
            hostNameOverrides = overrides;
            currentConfig = config;
        }

        applyVisitTimeout(gdkConfig);
    }

    private void applyVisitTimeout(final JsonObject gdkConfig) {
        Long visitInterval = 1800L;
        if (gdkConfig != null) {
            final Long remoteInterval = GsonParserUtils.getLongSafe(
                    gdkConfig, "visitID_timeout_interval",
                    null
            );
            if (remoteInterval != null) {
                visitInterval = remoteInterval;
            }
        }
        final boolean changed = visitIntervalSeconds.get() != visitInterval;
        if (!changed) {
            return;
        }
        visitIntervalSeconds.set(visitInterval);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("visitInterval", visitIntervalSeconds.get());
        editor.commit();
        WelsavelSdk.execute(visitCheckTask);
    }

    private Long parseRefreshInterval(final JsonObject config) {
        if (config == null) {
            return null;
        }
        return GsonParserUtils.getLongSafe(config, "refreshInterval", null);
    }

    private Map<String, String> parseHostNameOverrides(final JsonObject allConfig) {
        final Map<String, String> hash = new TreeMap<>();
        if (allConfig == null) {
            return hash;
        }
        final JsonObject overrideObject = GsonParserUtils.getAsJsonObject(
                allConfig,
                "HostNameOverride"
        );
        if (overrideObject != null) {
            for (final Map.Entry<String, JsonElement> next : overrideObject.entrySet()) {
                try {
                    hash.put(next.getKey(), next.getValue().getAsString());
                } catch (Throwable t) {
                    // Invalid JSON. Skip this host override.
                }
            }
        }
        return hash;
    }

    private Set<String> parseDeviceIdWhitelist(final JsonObject gdkSection) {
        final TreeSet<String> whiteList = new TreeSet<>();
        if (gdkSection == null) {
            return whiteList;
        }

        final JsonArray willAddDeviceIdArray = GsonParserUtils.getAsJsonArray(
                gdkSection,
                "willAddDeviceId"
        );

        if (willAddDeviceIdArray == null || willAddDeviceIdArray.size() == 0) {
            return whiteList;
        }

        for (final JsonElement next : willAddDeviceIdArray) {
            try {
                whiteList.add(next.getAsString());
            } catch (Throwable t) {
                // Invalid JSON string in device ID whitelist, move on.
            }
        }

        return whiteList;
    }

    // -------------------------------------------------------------------------
    // Background tasks.
    // -------------------------------------------------------------------------
    private final Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            if (prefs == null) {
                return;
            }
            if (!fetching.compareAndSet(false, true)) {
                return;
            }

            try {
                final Context ctx = sdk.getApplicationContext();
                // Load previous config if we have one and notify configurables
                final JsonObject localJsonObj = loadConfig(ctx);
                if (!defaultsLoaded) {
                    notifyConfigurables(localJsonObj);
                    defaultsLoaded = true;
                }

                final Date now = new Date();
                if (!shouldFetch(now)) {
                    return;
                }
                // Attempt fetch
                final GpRequest<JsonObject> fetchRequest = new GpRequest<>(sdk, "app_config");
                fetchRequest.setHttpMethodType("get");
                fetchRequest.setScheme("https");

                try {
                    final JsonObject remoteJsonObj = fetchRequest.blockThreadGetResponse().getResponseObject();
                    if (remoteJsonObj == null) {
                        return;
                    }
                    saveLastFetchedTime(now);
                    // Get lastUpdated time remote, in milliseconds
                    final Long updatedAt = parseLastUpdated(remoteJsonObj);
                    // Get lastUpdated time local, in milliseconds
                    final long savedUpdatedAt = TimeUnit.SECONDS.toMillis(getLastUpdatedTime());

                    if (updatedAt == null || updatedAt <= savedUpdatedAt) {
                        return;
                    }
                    mergeConfig(localJsonObj, remoteJsonObj);
                    saveConfigToFile(ctx, localJsonObj);
                    saveLastUpdated(updatedAt);
                    notifyConfigurables(localJsonObj);
                } catch (Throwable t) {
                    WelsavelSdk.getLogger().e(TAG, t.getMessage(), t);
                }
            } finally {
                fetching.set(false);
            }
        }
    };

    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            // First check for an expired visit.
            checkVisitExpiry();

            // Next decide whether or not to go fetch new app configuration.
            final int aStraggeredDelay = (new Random().nextInt() % 10000) + 10000;
            try {
                Thread.sleep(aStraggeredDelay);
            } catch (InterruptedException wakyWaky) {
            }

            fetchTask.run();
        }
    };

    private final Runnable visitCheckTask = new Runnable() {
        @Override
        public void run() {
            checkVisitExpiry();
        }
    };

    private final Runnable recordVisitTask = new Runnable() {
        @Override
        public void run() {
            final Date now = new Date();
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("lastVisitTime", now.getTime());
            editor.commit();
        }
    };

    private GpConfigService() {
        prefs = null;
        deviceId = null;
        sdk = null;
    }

    GpConfigService(final WelsavelSdk sdk, final String deviceId) {
        this.sdk = sdk;
        final String keyPrefsName = String.format(
                "gpsAppConfigPrefs_%s", sdk.getEnvironment()
                        .toString()
        );
        this.prefs = sdk.getApplicationContext().getSharedPreferences(keyPrefsName, Context.MODE_PRIVATE);
        this.deviceId = deviceId;
        restoreVisit();
        registerConfigurable(sdk);
    }

    private void startNewVisit() {
        synchronized (visitLock) {
            final Date now = new Date();
            visitId = String.format(Locale.US, "%s:%d", deviceId, now.getTime());
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString("currentVisitId", visitId);
            editor.putLong("lastVisitTime", now.getTime());
            editor.commit();
        }
    }

    private void restoreVisit() {
        if (prefs == null) {
            return;
        }
        final long foundInterval = prefs.getLong("visitInterval", 0);
        if (foundInterval < 1) {
            startNewVisit();
            return;
        }
        visitIntervalSeconds.set(foundInterval);
        final String foundVisitId = prefs.getString("currentVisitId", null);
        if (!TextUtils.isEmpty(foundVisitId)) {
            synchronized (visitLock) {
                visitId = foundVisitId;
                return;
            }
        }
        startNewVisit();
    }

    private void checkVisitExpiry() {
        synchronized (visitLock) {
            if (visitIntervalSeconds.get() < 1) {
                return;
            }
            // When was the last time we tracked an event?
            final Date lastTime = new Date(
                    prefs.getLong(
                            "lastVisitTime",
                            0
                    )
            );
            // This allows us to add <tt>visitIntervalSeconds</tt> to <tt>lastTime</tt>.
            final Calendar aCalendar = Calendar.getInstance();
            aCalendar.setTime(lastTime);
            aCalendar.add(Calendar.SECOND, visitIntervalSeconds.intValue());
            final Date expiry = aCalendar.getTime();
            final Date now = new Date();
            final boolean expired = now.after(expiry);
            if (expired) {
                startNewVisit();
            } else {
                // Record the most recent visit time.
                recordVisitTask.run();
            }
        }
    }

    private void loadAppFeatureDefaults(final Context ctx, final JsonObject root) {

        final Collection<SdkFeature> features = sdk.getSdkFeatures();
        if (features == null || features.isEmpty()) {
            return;
        }

        for (final SdkFeature nextFeature : features) {
            final Settings featureSettings = nextFeature.getDefaultSettings();
            if (featureSettings == null) {
                continue;
            }
            if (!featureSettings.hasSettings()) {
                continue;
            }
            registerConfigurable(nextFeature);
            final JsonObject settingsJson = readConfigJson(ctx, featureSettings.getResourceId(), null);
            if (settingsJson == null) {
                continue;
            }
            final String configKey = featureSettings.getKey();
            if (root.has(configKey) && root.get(configKey).isJsonObject()) {
                mergeConfig(root.get(configKey).getAsJsonObject(), settingsJson);
            } else {
                root.add(featureSettings.getKey(), settingsJson);
            }
        }
    }

    private JsonObject loadConfig(final Context ctx) {

        final File existing = new File(ctx.getFilesDir(), "gpsSavedConfig");

        if (existing.exists()) {
            final JsonObject saved = readConfigJson(ctx, 0, existing);
            if (saved != null) {
                registerDefaultFeatures();
                return saved;
            }
        }

        final JsonObject gdkConfig = readConfigJson(
                ctx,
                GpCoreResources.raw.welsavel_sdk_default_gdk_config,
                null
        );

        final JsonObject localConfig = new JsonObject();
        localConfig.add("GDKConfig", gdkConfig);

        loadAppFeatureDefaults(ctx, localConfig);
        featuresRegistered = true;

        final int specificConfigId = prefs.getInt("gpsResIdAppSpecificConfig", 0);

        if (specificConfigId != 0) {
            final JsonObject configFromRes = readConfigJson(ctx, specificConfigId, null);
            mergeConfig(localConfig, configFromRes);
        }

        saveConfigToFile(ctx, localConfig);

        return localConfig;
    }

    private boolean shouldFetch(final Date now) {
        if (!fetchEnabled.get()) {
            return false;
        }
        final long lastFetchMillis = getLastFetchedTime();
        final Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(new Date(lastFetchMillis));
        aCalendar.add(Calendar.SECOND, refreshIntervalSeconds.intValue());
        final Date expiry = aCalendar.getTime();
        return now.after(expiry);
    }

    private static Long parseLastUpdated(final JsonObject allConfig) {
        if (allConfig == null || !allConfig.has("lastUpdated")) {
            return null;
        }
        try {
            final String lastUpdatedSecondsString = allConfig.get("lastUpdated").getAsString();
            return TimeUnit.SECONDS.toMillis(Long.parseLong(lastUpdatedSecondsString));
        } catch (Throwable t) {
            return null;
        }
    }

    private static void mergeConfig(
            final JsonObject localConfig,
            final JsonObject remoteConfig
    ) {
        // Validate input
        if (remoteConfig == null || localConfig == null) {
            WelsavelSdk.getLogger().e(TAG, "Invalid App Config. Null JsonObject");
            return;
        }

        // Loop through remote config objects and merge them
        for (final Map.Entry<String, JsonElement> remoteObjectEntry : remoteConfig.entrySet()) {

            // Do a case insensitive lookup
            final String remoteKey = remoteObjectEntry.getKey();
            String key = null;
            Map.Entry<String, JsonElement> localEntry = null;
            for (Map.Entry<String, JsonElement> entry : localConfig.entrySet()) {
                if (remoteKey.equalsIgnoreCase(entry.getKey())) {
                    key = entry.getKey();
                    localEntry = entry;
                }
            }

            // Key not found
            if (key == null || localEntry == null) {
                localConfig.add(remoteKey, remoteObjectEntry.getValue());
                continue;
            }

            final JsonElement remoteElement = remoteObjectEntry.getValue();
            if (remoteElement == null || remoteElement.isJsonNull()) {
                localConfig.add(key, null);
                continue;
            }
            if (remoteElement.isJsonPrimitive() || remoteElement.isJsonArray()) {
                localConfig.add(key, remoteElement);
            } else if (remoteElement.isJsonObject()) {
                final JsonObject remoteObject = remoteElement.getAsJsonObject();
                final JsonElement localElement = localEntry.getValue();
                if (localElement == null || !localElement.isJsonObject()) {
                    localConfig.add(key, remoteObject);
                    continue;
                }
                final JsonObject mergedObject = localElement.getAsJsonObject();
                mergeConfig(mergedObject, remoteObject);
            }
        }
    }

    private void saveLastUpdated(final long timestamp) {
        prefs.edit().putLong("gpsConfigLastUpdated", timestamp).commit();
    }

    private void saveLastFetchedTime(final Date fetchTime) {
        prefs.edit().putLong("gpsConfigLastFetchedTime", fetchTime.getTime()).commit();
    }

    private static JsonObject readConfigJson(final Context ctx, final int defaultConfigId, final File savedConfig) {
        InputStreamReader reader = null;
        InputStream in = null;
        try {
            if (savedConfig != null && savedConfig.exists()) {
                in = new FileInputStream(savedConfig);
            } else {
                in = ctx.getResources().openRawResource(defaultConfigId);
            }
            reader = new InputStreamReader(in, "UTF-8");
            final JsonParser parser = new JsonParser();
            final JsonElement element = parser.parse(reader);
            return element.getAsJsonObject();
        } catch (final Throwable t) {
            WelsavelSdk.getLogger().e(TAG, t.getMessage(), t);
            if (savedConfig != null && savedConfig.exists()) {
                savedConfig.delete();
            }
            return null;
        } finally {
            closeQuietly(in, reader);
        }
    }

    private static void closeQuietly(final InputStream in, final InputStreamReader reader) {
        try {
            if (reader != null) {
                reader.close();
            } else {
                if (in != null) {
                    in.close();
                }
            }
        } catch (final IOException ignored) {
            // We did our best.
        }
    }

    private static void closeQuietly(final OutputStream out, final OutputStreamWriter writer) {
        try {
            if (writer != null) {
                writer.close();
            } else {
                if (out != null) {
                    out.close();
                }
            }
        } catch (final IOException ignored) {
            // We did our best.
        }
    }

    private void saveConfigToFile(final Context ctx, final JsonObject config) {
        final File configFile = new File(ctx.getFilesDir(), "gpsSavedConfig");
        FileOutputStream out = null;
        OutputStreamWriter writer = null;
        try {
            out = new FileOutputStream(configFile);
            writer = new OutputStreamWriter(out, "UTF-8");
            final JsonWriter jsonWriter = new JsonWriter(writer);
            Streams.write(config, jsonWriter);
        } catch (IOException e) {
            WelsavelSdk.getLogger().e(TAG, e.getMessage(), e);
        } finally {
            closeQuietly(out, writer);
        }
    }

    private static JsonObject deepCopy(final JsonObject src) {
        final JsonObject out = new JsonObject();
        if (src != null && src.entrySet() != null && !src.entrySet().isEmpty()) {
            for (Map.Entry<String, JsonElement> entry : src.entrySet()) {
                JsonElement child = entry.getValue();
                if (child.isJsonObject()) {
                    child = deepCopy(child.getAsJsonObject());
                    out.add(entry.getKey(), child);
                } else {
                    out.add(entry.getKey(), child);
                }
            }
        }
        return out;
    }
}
