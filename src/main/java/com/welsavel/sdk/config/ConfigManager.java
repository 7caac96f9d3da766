/*
 * Holds the SDK's runtime configuration: loaded credential data, deprecated config-map data, the
 * last known location and its event type, and the collaborators that load or act on them. Each
 * initialize method is synchronized and guarded by its own flag, so repeat calls return this
 * unchanged. Each builds a default collaborator only when none was injected through a setter.
 * Credential getters go through withCredentialData, which returns the caller's fallback until
 * loadCredentialData has stored data. Location events travel from the provider through
 * LocationEventRelay into locationRef and, when credentials are loaded, into the credential data.
 * tearDown drops state and resets the flags so the initialize methods can run again.
 */
package com.welsavel.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import android.text.TextUtils;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.utility.SdkEncrypter;
import com.welsavel.sdk.utility.SdkRequestSignature;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class contains configuration data for the SDK.
 *
 */
public class ConfigManager {
    /**
     * Log tag used only for the config-data timeout message; the other log calls pass literal
     * tags.
     */
    private static final String TAG = ConfigManager.class.getSimpleName();

    /**
     * Typedef for a lambda expression on ConfigData
     *
     * @param <T>
     */
    public interface ConfigDataAccessor<T> {
        /**
         * Invoked by withConfigData only when config data is present, so implementations receive a
         * non-null argument.
         */
        T usingConfigData(ConfigData configData);
    }

    /**
     * One-shot gate released by storeConfigData. It is never reset, so after the first load
     * awaitConfigData stops blocking, even after clearConfigData or tearDown.
     */
    @Deprecated
    private final CountDownLatch configLoadedLatch = new CountDownLatch(1);
    /**
     * Written by storeConfigData and cleared by clearConfigData; read by awaitConfigData,
     * getFromAppConfig, getString and withConfigData.
     */
    @Deprecated
    private final AtomicReference<ConfigData> configDataRef = new AtomicReference<>();
    /**
     * Created by initialize unless injected beforehand; loadConfigData and
     * loadConfigDataWithoutCache call it directly, so one of those must run first.
     */
    private ConfigDataController configDataController;
    /**
     * Set by initialize. While false, every location method returns early: awaitLocation gives
     * null, connectedToLocationProvider gives false, and fetchLocation, onActivityResult and
     * retryFailedLocationFetch do nothing.
     */
    private boolean locationInitialized = false;
    private boolean permissionsRegistrarInitialized = false;
    private boolean permissionsManagerInitialized = false;
    private ConfigLocationProvider locationProvider;
    /**
     * Plain flags stored by the setters and returned by the matching fetch getters; tearDown
     * leaves both untouched.
     */
    private boolean appConfigDuringInit;
    private boolean sessionDuringInit;
    private Context context;
    private WelsavelSdk welsavelSdk;



    private CredentialDataController credentialDataController;
    /**
     * Resets collaborators, credential and config data, location state and every initialize flag,
     * so the next initialize calls build fresh defaults. The latch, the encrypter, its disabled
     * flag and the two during-init flags survive. Afterwards context and welsavelSdk are null, so
     * getContext, getWelsavelSdk and the relay's lookups return null or fail.
     */
    synchronized void tearDown() {
        setConfigDataController(null);
        clearConfigData();
        setCredentialDataController(null);
        clearCredentialData();
        // Passing null installs no relay; the old provider keeps whatever consumer it was given.
        setConfigLocationProvider(null);
        setPermissionsRegistrar(null);
        setPermissionsManager(null);
        locationRef.set(null);
        locationEventTypeRef.set(null);
        locationInitialized = false;
        credentialsInitialized = false;
        requestSignature = null;
        requestSignatureInitialized = false;
        permissionsRegistrarInitialized = false;
        permissionsManagerInitialized = false;
        tearDownContext();
    }
    /**
     * Drops both references; the null checks change nothing about the result.
     */
    private void tearDownContext() {
        if (context != null)
        {
            context = null;
        }
        if (welsavelSdk != null)
        {
            welsavelSdk = null;
        }
    }

    /**
     * Holds the single CredentialData object. The setters and addGlobalInfoPacketField mutate it
     * in place and store the same object back.
     */
    private final AtomicReference<CredentialData> credentialDataRef = new AtomicReference<>();
    /**
     * Consulted by retryFailedLocationFetch for permission checks, so it must be set through
     * initializePermsRegistrar or setPermissionsRegistrar before that call.
     */
    private AbsSdkPermissionsRegistrar permissionsRegistrar;
    private boolean credentialsInitialized = false;
    private SdkPermissionsManager permissionsManager;

    /**
     * Latest location delivered through LocationEventRelay; null until the first LOCATION_CHANGED
     * or LAST_KNOWN_LOCATION event.
     */
    private final AtomicReference<Location> locationRef = new AtomicReference<>();
    /**
     * Type of the most recent provider event of any kind, used by retryFailedLocationFetch to
     * detect an earlier permission denial.
     */
    private final AtomicReference<LocationProviderEvent.Type> locationEventTypeRef = new AtomicReference<>();

    /**
     * Built from the client key by initializeSdkRequestSignature; getSdkRequestSignature hides it
     * until the flag below is true.
     */
    @Nullable
    private SdkRequestSignature requestSignature;
    private boolean requestSignatureInitialized = false;

    /**
     * Fetched on demand by initSdkEncrypter; once non-null it is kept.
     */
    private SdkEncrypter sdkEncrypter;
    /**
     * Turned on by setSdkEncrypterDisabled and never turned off in this class.
     */
    private boolean sdkEncrypterDisabled = false;

    /**
     * The context is captured once from the SDK here; the encrypter is left unset until
     * initSdkEncrypter is called.
     */
    public ConfigManager(@NonNull WelsavelSdk sdk) {
        this.welsavelSdk = sdk;
        this.context = welsavelSdk.getContext();
        this.sdkEncrypter = null;
    }

    /**
     * Delegates to the default SDK instance, so each SDK instance owns its own ConfigManager.
     */
    public static ConfigManager getInstance() {
        return WelsavelSdk.getDefaultInstance().getConfigManager();
    }

    /**
     * Package-level entry used by loadCredentialData; passing null makes every credential getter
     * return its fallback.
     */
    void setCredentialData(CredentialData data) {
        credentialDataRef.set(data);
    }

    /**
     * Stores the loaded config data and releases anyone waiting in {@link #awaitConfigData()}.
     */
    @Deprecated
    private void storeConfigData(ConfigData data) {
        configDataRef.set(data);
        // The data is stored before the countdown, so a thread released from awaitConfigData reads
        // the new value rather than a stale one.
        configLoadedLatch.countDown();
    }

    /**
     * Does nothing until credential data is loaded. An existing key is overwritten through Map.put
     * on the map returned by getInfoPacketFields.
     */
    public void addGlobalInfoPacketField(String key, Object value) {
        CredentialData data = credentialDataRef.get();
        if (data == null) {
            return;
        }
        data.getInfoPacketFields().put(key, value);
        credentialDataRef.set(data);
    }

    /**
     * Await the loaded configuration data.  Will
     * block for up to 30 seconds.  If Config Data
     * is not available within that time period it
     * will return null.
     * @return loaded configuration data (if available)
     * @deprecated use {@link CredentialData} and {@link #withCredentialData} instead
     */
    @Deprecated
    @Nullable
    public ConfigData awaitConfigData() {
        try {
            // await returns false on timeout; execution then falls through and returns whatever
            // the reference holds, which is null if nothing was stored.
            boolean loadSuccessful = configLoadedLatch.await(30, TimeUnit.SECONDS);
            if (!loadSuccessful)
            {
                WelsavelSdk.getLogger().d(TAG, "Config data request timed out.");
            }
        } catch (InterruptedException e) {
            WelsavelSdk.getLogger().e("WelsaVel", "Interrupted while waiting for config data.");
            // An interrupt yields null, whatever data may already be stored.
            return null;
        }
        return configDataRef.get();
    }


    /**
     * Blocks for as long as the provider's awaitLocation blocks, then returns the value the relay
     * last stored; any exception from the provider yields null.
     */
    @Nullable
    public Location awaitLocation() {
        if (!locationInitialized) {
            return null;
        }
        try {
            locationProvider.awaitLocation();
            return locationRef.get();
        } catch (Exception e) {
            WelsavelSdk.getLogger().e("WelsaVel", "Interrupted while waiting for location data.");
        }
        return null;
    }

    /**
     * Called by the relay for every provider event, before the event is acted on.
     */
    void setLocationEventType(LocationProviderEvent.Type type) {
        locationEventTypeRef.set(type);
    }

    LocationProviderEvent.Type getLocationEventType() {
        return locationEventTypeRef.get();
    }

    /**
     * Does not reset the latch, so after a load awaitConfigData returns null immediately instead
     * of waiting for a new load.
     */
    public void clearConfigData() {
        configDataRef.set(null);
    }

    public void clearCredentialData() {
        credentialDataRef.set(null);
    }

    public boolean connectedToLocationProvider() {
        if (!locationInitialized) {
            return false;
        }
        return locationProvider.connectedToProvider();
    }


    /**
     * Returns null until initializeSdkRequestSignature has run after initializeCredentials;
     * otherwise the signature is computed over the given bytes.
     */
    public String encodeSignature(byte[] data) {
        if (getSdkRequestSignature() == null) {
            return null;
        }
        return getSdkRequestSignature().createSignature(data);
    }

    @Deprecated
    public boolean fetchAppConfigDuringInit() {
        return appConfigDuringInit;
    }

    /**
     * Silently skipped before initialize; the location arrives later through the relay, not as a
     * return value.
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public synchronized void fetchLocation()
    {
        if (!locationInitialized)
            return;
        locationProvider.fetchLocation();
    }

    public boolean fetchSessionDuringInit() {
        return sessionDuringInit;
    }

    /**
     * Returns 0 when no credential data is loaded.
     */
    public int getClientId() {
        return withCredentialData(new CredentialDataAccessor<Integer>() {
            @Override
            public Integer usingCredentialData(CredentialData credentialData) {
                return credentialData.getClientId();
            }
        }, 0);
    }


    /**
     * Returns "" rather than null when no credential data is loaded.
     */
    public @Nullable String getClientKey() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getClientKey();
            }
        }, "");
    }

    public @Nullable String getClientName() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getClientName();
            }
        }, "");
    }

    /**
     * Reads from the SDK's GpConfigService, not from the config data held here.
     */
    @Deprecated
    public Map<String, Object> getConfigMap() {
        return welsavelSdk.getGpConfigService().getConfigMap();
    }

    public String getConfigMapFileName() {
        // Locale.US keeps the client id as plain ASCII digits, e.g. client id 42 gives
        // "com.welsavel.sdk.config_map.json.42". The id comes from the SDK environment, not from
        // credential data.
        return String.format(Locale.US, "com.welsavel.sdk.config_map.json.%d", welsavelSdk.getEnvironment().getClientId());
    }

    Context getContext() {
        return context;
    }

    public CredentialData getCredentialData() {
        return credentialDataRef.get();
    }

    /**
     * False when no credential data is loaded.
     */
    public boolean getForceHttpsForAllRequests() {
        return withCredentialData(new CredentialDataAccessor<Boolean>() {
            @Override
            public Boolean usingCredentialData(CredentialData credentialData) {
                return credentialData.getForceHttpsForAllRequests();
            }
        }, false);
    }

    /**
     * Null when config data has not been loaded or was cleared; otherwise the raw value, whatever
     * its type.
     */
    @Nullable
    public @Deprecated Object getFromAppConfig(String key) {
        ConfigData cfg = configDataRef.get();
        if (cfg == null)
        {
            return null;
        }
        return cfg.getValue(key);
    }

    @NonNull
    WelsavelSdk getWelsavelSdk() {
        return welsavelSdk;
    }

    @NonNull
    public String getHostname() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getHostName();
            }
        }, "");
    }

    /**
     * Without credential data, falls back to the static URL from CredentialData.getStaticImageUrl.
     */
    public String getImageUrlPrefix() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getImageUrlPrefix();
            }
        }, CredentialData.getStaticImageUrl());
    }

    /**
     * Returns the map from getInfoPacketFields, the same accessor addGlobalInfoPacketField writes
     * through, or null without credential data.
     */
    @Deprecated
    public Map<String, Object> getInfoPacketMap() {
        return withCredentialData(new CredentialDataAccessor<Map<String, Object>>() {
            @Override
            public Map<String, Object> usingCredentialData(CredentialData credentialData) {
                return credentialData.getInfoPacketFields();
            }
        }, null);
    }

    /**
     * The fallback of -1.0 marks "no credential data" and is indistinguishable from a stored value
     * of -1.0.
     */
    public Double getLatitude() {
        return withCredentialData(new CredentialDataAccessor<Double>() {
            @Override
            public Double usingCredentialData(CredentialData credentialData) {
                return credentialData.getLatitude();
            }
        }, -1.0);
    }

    /**
     * The fallback is String.valueOf(-1.0), which is "-1.0".
     */
    @NonNull
    public String getLatitudeString() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            @NonNull
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getLatitudeString();
            }
        }, String.valueOf(-1.0));
    }


    /**
     * Non-blocking counterpart of awaitLocation; works even before initialize and returns null
     * until a location event arrives.
     */
    public Location getLocation() {
        return locationRef.get();
    }

    public Double getLongitude() {
        return withCredentialData(new CredentialDataAccessor<Double>() {
            @Override
            public Double usingCredentialData(CredentialData credentialData) {
                return credentialData.getLongitude();
            }
        }, -1.0);
    }

    @NonNull
    public String getLongitudeString() {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            @NonNull
            public String usingCredentialData(CredentialData credentialData) {
                return credentialData.getLongitudeString();
            }
        }, String.valueOf(-1.0));
    }

    public SdkEncrypter getSdkEncrypter() {
        return sdkEncrypter;
    }

    public boolean getSdkEncrypterDisabled() {
        return sdkEncrypterDisabled;
    }

    public SdkPermissionsManager getSdkPermissionsManager() {
        return permissionsManager;
    }

    public SdkPermissionsRegistrar getSdkPermissionsRegistrar() {
        return permissionsRegistrar;
    }

    /**
     * Even when the field is non-null, it is hidden until requestSignatureInitialized is set;
     * tearDown clears both together.
     */
    @Nullable
    public SdkRequestSignature getSdkRequestSignature() {
        if (!requestSignatureInitialized)
        {
            return null;
        }
        return requestSignature;
    }


    /**
     * Casts the stored value to String, so a non-String value throws ClassCastException. A null or
     * "" value, like missing config data, yields defaultValue. For example, a stored "" for the
     * key returns defaultValue.
     */
    public String getString(String key, String defaultValue) {
        String retval;
        if (configDataRef.get() == null)
        {
            retval = defaultValue;
        }
        else
        {
            retval = (String) configDataRef.get().getValue(key);
        }
        return (TextUtils.isEmpty(retval) ? defaultValue : retval);
    }

    /**
     * False when no credential data is loaded.
     */
    public boolean getWillUseRestUrls() {
        return withCredentialData(new CredentialDataAccessor<Boolean>() {
            @Override
            public Boolean usingCredentialData(CredentialData credentialData) {
                return credentialData.getWillUseRestUrlsForPostRequests();
            }
        }, false);
    }

    /**
     * An encrypter is fetched only while enabled and none is held, so once one exists it is kept.
     * Returns whether an encrypter is held afterwards.
     */
    public boolean initSdkEncrypter() {
        if (!sdkEncrypterDisabled && sdkEncrypter == null)
        {
            // If the fetch returns null, the field stays null and the next call tries again.
            sdkEncrypter = SdkEncrypter.fetchSdkEncrypter();
        }
        return (sdkEncrypter != null);
    }

    private boolean credentialsInitialized() {
        return credentialsInitialized;
    }

    /**
     * Runs once per lifecycle: after locationInitialized is set, repeat calls change nothing, even
     * with a different feature. The feature is used only when building the default config-map
     * controller; an injected controller or provider is kept as is.
     */
    public synchronized ConfigManager initialize(SdkFeature<?> feature) {
        if (locationInitialized)
        {
            return this;
        }

        if (configDataController == null)
        {
            ConfigMapFileSerializer mapSerializer = new ConfigMapFileSerializer(feature);
            configDataController = new ConfigMapController(feature, mapSerializer);
        }

        if (locationProvider == null)
        {
            locationProvider = new GoogleLocationProvider();
            // The relay lets the provider reach the context and current activity and report events
            // back into this manager.
            locationProvider.injectLocationConsumer(new LocationEventRelay(this));
        }
        locationInitialized = true;
        return this;
    }

    /**
     * Guarded by credentialsInitialized. When a controller was injected beforehand, none of the
     * passed values are applied. The context parameter is not read here.
     */
    public synchronized ConfigManager initializeCredentials(Context context,
                                                            String clientKey,
                                                            String clientName,
                                                            int clientId,
                                                            String hostname,
                                                            String imageUrlPrefix,
                                                            String versionName,
                                                            int versionCode) {
        if (credentialsInitialized)
        {
            return this;
        }

        if (credentialDataController == null)
        {
            // Each update call receives the current credential data object, which may still be
            // null at this point, and returns the controller so the calls chain.
            credentialDataController = new PrefsCredentialDataController(welsavelSdk)
                    .updateClientKey(credentialDataRef.get(), clientKey)
                    .updateClientId(credentialDataRef.get(), clientId)
                    .updateClientName(credentialDataRef.get(), clientName)
                    .updateImageUrlPrefix(credentialDataRef.get(), imageUrlPrefix)
                    .updateClientHostname(credentialDataRef.get(), hostname)
                    .updateVersionName(credentialDataRef.get(), versionName)
                    .updateVersionCode(credentialDataRef.get(), versionCode);
        }
        credentialsInitialized = true;
        return this;
    }

    /**
     * Creates the default manager only when none was injected; until this runs,
     * onRequestSdkPermissionsResult ignores results.
     */
    public synchronized ConfigManager initializePermsManager() {
        if (permissionsManagerInitialized)
        {
            return this;
        }

        if (permissionsManager == null)
        {
            permissionsManager = new DefaultSdkPermissionsManager(welsavelSdk);
        }
        permissionsManagerInitialized = true;
        return this;
    }

    /**
     * Creates the default registrar only when none was injected; retryFailedLocationFetch depends
     * on it.
     */
    public synchronized ConfigManager initializePermsRegistrar() {
        if (permissionsRegistrarInitialized)
        {
            return this;
        }

        if (permissionsRegistrar == null)
        {
            permissionsRegistrar = new DefaultSdkPermissionsRegistrar(welsavelSdk);
        }
        permissionsRegistrarInitialized = true;
        return this;
    }

    public synchronized ConfigManager initializeSdkRequestSignature()
    {
        // Returns without setting the flag when credentials are not yet initialized, so a call
        // after initializeCredentials can still build the signature.
        if (requestSignatureInitialized || !credentialsInitialized())
        {
            return this;
        }

        if (requestSignature == null)
        {
            // The key is read once here through getClientKey; resetCredentialData does not clear
            // this signature.
            requestSignature = new SdkRequestSignature(getClientKey());
        }
        requestSignatureInitialized = true;
        return this;
    }

    /**
     * Stores the result even when it is null and always releases the latch, so waiters wake up
     * with null when loading fails.
     */
    @Deprecated
    public synchronized boolean loadConfigData() {
        ConfigData retrievedData = configDataController.loadConfigData();
        storeConfigData(retrievedData);
        return retrievedData != null;
    }

    @Deprecated
    public synchronized boolean loadConfigDataWithoutCache() {
        // Same as loadConfigData, but asks the controller to skip the cached config map.
        ConfigData retrievedData = configDataController.loadConfigData(ConfigMapDataMode.SKIP_CACHED_CONFIG_MAP_LOAD);
        storeConfigData(retrievedData);
        if (retrievedData == null)
        {
            WelsavelSdk.getLogger().e("WelsaVel", "Failed to force reload of config data.");
        }
        return retrievedData != null;
    }

    /**
     * Requires a credential controller from initializeCredentials or the setter. A null result
     * replaces any existing credential data, so the getters fall back.
     */
    public synchronized boolean loadCredentialData() {
        CredentialData retrieved = credentialDataController.loadCredentialData();
        setCredentialData(retrieved);
        return retrieved != null;
    }

    /**
     * Forwarded to the location provider only after initialize.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!locationInitialized)
            return;
        locationProvider.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dropped unless initializePermsManager has run.
     */
    public void onRequestSdkPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!permissionsManagerInitialized)
            return;
        permissionsManager.onRequestSdkPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears the data, the controller and the flag so the next initializeCredentials builds a
     * fresh controller; the request signature is left in place.
     */
    public synchronized void resetCredentialData() {
        clearCredentialData();
        setCredentialDataController(null);
        credentialsInitialized = false;
    }

    /**
     * A retry happens only after initialize, when the last event type is null or
     * LOCATION_PERMISSION_DENIED, and only if coarse or fine permission is now granted. For
     * example, last event LOCATION_CHANGED returns early; last event LOCATION_PERMISSION_DENIED
     * with coarse permission granted calls the provider's retry.
     */
    public void retryFailedLocationFetch() {
        if (!locationInitialized)
            return;

        boolean hasLocationPermission = false;
        if (permissionsRegistrar.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                || permissionsRegistrar.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            hasLocationPermission = true;
        }

        final LocationProviderEvent.Type locationEventType = getLocationEventType();

        if (locationEventType != null && !locationEventType.equals(LocationProviderEvent.Type.LOCATION_PERMISSION_DENIED)) {
            return;
        }

        if (hasLocationPermission) {
            WelsavelSdk.getLogger().d("WelsavelSdk", "Attempting to retry failed location fetch due to initial permission denial.");
            locationProvider.retryFailedLocationFetch();
        }
    }


    /**
     * Like the other credential setters, this is a no-op until credential data is loaded and
     * changes the held object in place.
     */
    public void setClientId(int clientId) {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setClientId(clientId);
        credentialDataRef.set(data);
    }

    public void setClientKey(String clientKey) {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setClientKey(clientKey);
        credentialDataRef.set(data);
    }

    public void setClientName(String clientName) {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setClientName(clientName);
        credentialDataRef.set(data);
    }

    /**
     * Injecting before initialize makes initialize keep this controller; null leaves
     * loadConfigData without one.
     */
    public void setConfigDataController(ConfigDataController controller) {
        this.configDataController = controller;
    }

    /**
     * Does not touch locationInitialized, so a provider set after initialize becomes the one the
     * location methods use.
     */
    public void setConfigLocationProvider(ConfigLocationProvider provider) {
        this.locationProvider = provider;
        if (locationProvider != null)
        {
            locationProvider.injectLocationConsumer(new LocationEventRelay(this));
        }
    }

    public void setCredentialDataController(CredentialDataController controller) {
        credentialDataController = controller;
    }

    @Deprecated
    public synchronized void setFetchAppConfigDuringInit(boolean value) {
        appConfigDuringInit = value;
    }

    public synchronized void setFetchSessionDuringInit(boolean value) {
        sessionDuringInit = value;
    }

    /**
     * Only ever sets the flag to true; no method here turns it back off.
     */
    public void setForceHttpsForAllRequests() {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setForceHttpsForAllRequests(true);
        credentialDataRef.set(data);
    }

    public void setHostname(String hostname) {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setHostName(hostname);
        credentialDataRef.set(data);
    }

    public void setImageUrlPrefix(String imageUrlPrefix) {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setImageUrlPrefix(imageUrlPrefix);
        credentialDataRef.set(data);
    }

    void setPermissionsManager(SdkPermissionsManager manager) {
        this.permissionsManager = manager;
    }

    void setPermissionsRegistrar(AbsSdkPermissionsRegistrar registrar) {
        this.permissionsRegistrar = registrar;
    }

    AbsSdkPermissionsRegistrar getPermissionsRegistrar() {
        return permissionsRegistrar;
    }

    /**
     * Stops future fetches but keeps an encrypter that is already held.
     */
    public void setSdkEncrypterDisabled() {
        sdkEncrypterDisabled = true;
    }

    /**
     * Only ever sets the flag to true, and only when credential data is loaded.
     */
    public void setUseRestUrls() {
        CredentialData data = credentialDataRef.get();
        if (data == null)
        {
            return;
        }
        data.setWillUseRestUrlsForPostRequests(true);
        credentialDataRef.set(data);

    }

    /**
     * The location is always recorded; it is pushed into credential data only when that data is
     * loaded, which requires a credential controller at that point.
     */
    void updateLocationReference(Location location) {
        locationRef.set(location);
        final CredentialData data = credentialDataRef.get();
        if (data != null) {
            credentialDataController.updateLocation(data, location);
            credentialDataRef.set(data);
        }
    }

    /**
     * True only after initializeSdkRequestSignature has completed with credentials initialized.
     */
    public boolean willSignRequest() {
        return getSdkRequestSignature() != null;
    }

    /**
     * Does the passed in work using configData.
     * Will do nothing if configData not available.
     *
     * @param configDataUser
     * @param fallback      value to use if configDataRef is not set
     * @deprecated use {@link CredentialData} and {@link #withCredentialData} instead
     */
    @Deprecated
    public <T> T withConfigData(ConfigDataAccessor<T> configDataUser, T fallback) {
        final ConfigData configData = configDataRef.get();
        if (configData == null)
        {
            return fallback;
        }
        return configDataUser.usingConfigData(configData);
    }


    /**
     * Typedef for a lambda expression on CredentialData
     *
     * @param <T>
     */
    public interface CredentialDataAccessor<T> {
        /**
         * Invoked by withCredentialData only with a non-null argument.
         */
        T usingCredentialData(CredentialData credentialData);
    }

    /**
     * Runs the accessor with the credential data if available, the fallback otherwise
     * If you need to act on the data if available, check if it's null after calling this method (but don't do this).
     *
     * @param credentialDataAccessor the code expecting to get credential data
     * @param fallback               a placeholder to be returned if we don't have credential data
     * @return whatever you put in or a default value if we aint got it
     */
    public <T> T withCredentialData(CredentialDataAccessor<T> credentialDataAccessor, T fallback) {
        // The reference is read once into a local, so the accessor works on one consistent object
        // even if the data is cleared concurrently.
        final CredentialData data = credentialDataRef.get();
        if (data == null) {
            return fallback;
        }
        return credentialDataAccessor.usingCredentialData(data);
    }

    /**
     * Passes an empty path to get the base URL; the fallback is used only when no credential data
     * is loaded.
     */
    public String getSdkBaseRestUrl(@NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSdkRestUrl("");
            }
        }, fallback);
    }

    public String getSecureSdkBaseRestUrl(final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureSdkRestUrl("");
            }
        }, fallback);
    }

    /**
     * Returns "" when no credential data is loaded.
     */
    public String getSecureHostname() {
        return getSecureHostname("");
    }

    public String getSecureSdkRestUrl(final String path, @NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureSdkRestUrl(path);
            }
        }, fallback);
    }

    public String getSecureHostname(@NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureHostname();
            }
        }, fallback);
    }

    public String getSdkRestUrl(final String path, @NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSdkRestUrl(path);
            }
        }, fallback);
    }

    /**
     * Same as getSecureSdkBaseRestUrl, with addressOverride passed through to CredentialData.
     */
    public String getSecureSdkBaseRestUrl(final int addressOverride, @NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureSdkRestUrl(addressOverride, "");
            }
        }, fallback);
    }

    public String getSecureSdkRestUrl(final int addressOverride, final String path, @NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureSdkRestUrl(addressOverride, path);
            }
        }, fallback);
    }

    public String getSecureHostname(final int addressOverride, @NonNull final String fallback) {
        return withCredentialData(new CredentialDataAccessor<String>() {
            @Override
            public String usingCredentialData(final CredentialData credentialData) {
                return credentialData.getSecureHostname(addressOverride);
            }
        }, fallback);
    }

    /**
     * Consumer handed to every location provider; it routes the provider's context and activity
     * lookups and its events back to the owning manager.
     */
    static class LocationEventRelay implements ConfigLocationConsumer {
        private ConfigManager configManager;
        public LocationEventRelay(@NonNull ConfigManager configManager) {
            this.configManager = configManager;
        }

        @Override
        public Context getContext() {
            return configManager.getContext();
        }

        @Override
        public Activity getCurrentActivity() {
            return configManager.getWelsavelSdk().getCurrentActivity();
        }

        @Override
        public void onProviderEvent(LocationProviderEvent event) {
            final LocationProviderEvent.Type eventType = event.getEventType();
            // The type is recorded for every event, including denials, so retryFailedLocationFetch
            // can see them.
            configManager.setLocationEventType(eventType);
            switch (eventType) {
                // LOCATION_CHANGED and LAST_KNOWN_LOCATION both store the location; any other
                // event type only updates the recorded type.
                case LOCATION_CHANGED:
                    this.configManager.updateLocationReference(event.getLocation());
                    break;
                case LAST_KNOWN_LOCATION:
                    this.configManager.updateLocationReference(event.getLocation());
                    break;
                default:
                    break;
            }
        }
    }

}
