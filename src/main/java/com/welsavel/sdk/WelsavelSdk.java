/*
 * Static state keeps one started instance per environment text plus a volatile default, and the
 * static helpers read that default once and fall back to silent or empty answers when it is unset.
 * start runs in a fixed order: credentials are set up and loaded before the GpConfigService takes
 * the device id, every feature declares its dangerous permissions before the permission registrar
 * and manager are set up, and lifecycle callbacks are registered before the ignition task and then
 * each feature are initialized. The ignition listener is the only writer of initialized, and
 * CurrentActivityCallbacks keeps a weak link to the resumed activity.
 */
package com.welsavel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.welsavel.sdk.config.ConfigManager;
import com.welsavel.sdk.config.SdkPermissionsManager;
import com.welsavel.sdk.metrics.DeviceMetrics;
import com.welsavel.sdk.network.okhttp.OkHttpConnectionConfig;
import com.welsavel.sdk.session.SdkSessionManager;
import com.welsavel.sdk.utility.SdkEncrypter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK instance: holds the environment (client and host), the managers (configuration,
 * remote app config, sessions, device metrics) and the features it was built with. Built by
 * {@link Builder}, started and made the default instance by {@link #with(WelsavelSdk)}, which
 * runs the ignition task and each feature's initialization in the background.
 */
public class WelsavelSdk implements GpConfigService.Configurable {

    private static final String TAG = "WelsavelSdk";

    /** Started instances, by environment. */
    private static final Map<String, WelsavelSdk> instances = new TreeMap<>();
    /**
     * Volatile so a with() call on one thread is seen by the static getters on others; each getter
     * copies it into a local first, so its null check and its use see the same instance.
     */
    private static volatile WelsavelSdk defaultInstance;
    /**
     * Shared no-op fallback: getLogger returns it when no default exists, and Builder.logger(null)
     * installs it.
     */
    private static final SdkLogger silentLogger = new SdkSilentLogger();
    /** Background work of every instance: requests, config and visit tasks. */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    final SdkLogger logger;
    private final Context context;
    private final GpEnvironment environment;
    private final boolean debuggable;
    private final boolean permissionsFlowManual;
    /**
     * Builder order is kept: start initializes features in this order, and getCurrentSdkFeature
     * returns the first one of a matching type.
     */
    private final List<SdkFeature> features = new ArrayList<>();
    /**
     * A LinkedHashSet, so a permission declared by several features is held once, in order of
     * first declaration, starting with the ignition task's.
     */
    private final Set<String> wantedDangerousPermissions = new LinkedHashSet<>();
    private final ConfigManager configManager;
    private final SdkSessionManager sessionManager;
    private final DeviceMetrics.Tracker deviceMetricsTracker;
    private final OkHttpConnectionConfig connectionConfig;
    /**
     * One worker thread, so tasks handed out through getLegacyExecutorService run one at a time in
     * submission order.
     */
    private final ExecutorService legacyExecutor = Executors.newSingleThreadExecutor();
    /**
     * Null until start creates it, since it needs the loaded device id.
     */
    private GpConfigService gpConfigService;
    /**
     * Weak so the SDK never keeps a finished activity in memory; get() may return null at any
     * time.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Volatile: written by syncWithServerTime on whatever thread calls it and read from any
     * thread.
     */
    private volatile long serverTimeOffsetMillis = 0;
    /**
     * Written from the ignition task's success callback and read by isInitialized, possibly on
     * another thread.
     */
    private volatile boolean initialized = false;

    WelsavelSdk(Builder builder) {
        // The application context is stored instead of the one passed in, so no activity is kept
        // alive, and start later casts this context to Application.
        this.context = builder.context.getApplicationContext();
        this.logger = builder.logger;
        this.debuggable = builder.debuggable;
        this.permissionsFlowManual = builder.permissionsFlowManual;
        this.environment = new GpEnvironment(builder.clientId, builder.clientKey, builder.clientName, builder.hostName);
        this.features.addAll(builder.features);
        this.configManager = new ConfigManager(this);
        this.sessionManager = new SdkSessionManager(this);
        this.deviceMetricsTracker = new DeviceMetrics.Tracker(this);
        this.connectionConfig = new OkHttpConnectionConfig();
    }

    // -------------------------------------------------------------------------
    // Static access
    // -------------------------------------------------------------------------

    /**
     * Makes the SDK the default instance and starts it: credentials, remote configuration,
     * activity tracking, then the ignition task and the features in the background.
     */
    public static WelsavelSdk with(WelsavelSdk sdk) {
        synchronized (instances) {
            // Keyed by the environment's text, so an instance with an equal environment replaces
            // the earlier one in the map; the latest with() call also becomes the default.
            instances.put(sdk.getEnvironment().toString(), sdk);
            defaultInstance = sdk;
        }
        // Runs after the lock is released, so getInstance callers are not blocked while start
        // runs.
        sdk.start();
        return sdk;
    }

    public static WelsavelSdk getDefaultInstance() {
        return defaultInstance;
    }

    /** The started instance using this environment, or null. */
    public static WelsavelSdk getInstance(GpEnvironment environment) {
        synchronized (instances) {
            return instances.get(environment.toString());
        }
    }

    public static <T extends SdkFeature> T getSdkFeature(Class<T> type) {
        final WelsavelSdk sdk = defaultInstance;
        // Null when no instance was started or none of its features matches the type.
        return sdk == null ? null : sdk.getCurrentSdkFeature(type);
    }

    public static SdkLogger getLogger() {
        final WelsavelSdk sdk = defaultInstance;
        return sdk == null ? silentLogger : sdk.logger;
    }

    public static boolean isDebuggable() {
        final WelsavelSdk sdk = defaultInstance;
        return sdk != null && sdk.debuggable;
    }

    /** True once the default instance has finished its ignition task. */
    public static boolean isInitialized() {
        final WelsavelSdk sdk = defaultInstance;
        return sdk != null && sdk.initialized;
    }

    /**
     * Runs on the shared cached pool, which creates threads as needed and reuses idle ones.
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    // -------------------------------------------------------------------------
    // Start
    // -------------------------------------------------------------------------

    void start() {
        configManager.initializeCredentials(context, environment.getClientKey(), environment.getClientName(),
                environment.getClientId(), environment.getHostName(), "", versionName(), versionCode());
        // Credential data is loaded here, before the GpConfigService below reads the device id
        // from it.
        configManager.loadCredentialData();
        configManager.initializeSdkRequestSignature();
        gpConfigService = new GpConfigService(this, configManager.getCredentialData().getDeviceId());

        final SdkIgnitionTask ignitionTask = new SdkIgnitionTask(this);
        // The ignition task goes first, so its permissions lead the declared set.
        final List<SdkFeature> all = new ArrayList<>();
        all.add(ignitionTask);
        all.addAll(features);
        for (SdkFeature feature : all) {
            feature.onDeclareDangerousPermissions(wantedDangerousPermissions);
        }
        // Both are set up only after every feature has added to wantedDangerousPermissions in the
        // loop above.
        configManager.initializePermsRegistrar();
        configManager.initializePermsManager();

        final ActivityLifecycleCallbackHelper lifecycle = new ActivityLifecycleCallbackHelper(context);
        lifecycle.registerActivityCallbacks(new CurrentActivityCallbacks());
        // With the manual flow the permissions manager gets no activity callbacks;
        // current-activity tracking stays on either way.
        if (!permissionsFlowManual) {
            final SdkPermissionsManager permissionsManager = configManager.getSdkPermissionsManager();
            lifecycle.registerActivityCallbacks(permissionsManager);
        }
        ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        // Success is the only place initialized becomes true; on failure the error is just logged,
        // so isInitialized keeps returning false for this instance.
        ignitionTask.setFeatureParameters(context, this, new SdkFeatureInitListener<Object>() {
            @Override
            public void initSuccessful(Object result) {
                initialized = true;
            }

            @Override
            public void initError(Exception e) {
                logger.e(TAG, "Ignition failed: " + e.getMessage(), e);
            }
        });
        ignitionTask.setSdkPermissionsRegistrar(configManager.getSdkPermissionsRegistrar());
        // Ignition is started before any feature in the loop below.
        ignitionTask.initialize();
        for (final SdkFeature feature : features) {
            // Each feature gets the same four calls in a fixed order: parameters and listener,
            // permission registrar, onSdkSet, then initialize; its listener only logs the outcome.
            feature.setFeatureParameters(context, this, new SdkFeatureInitListener<Object>() {
                @Override
                public void initSuccessful(Object result) {
                    logger.d(TAG, "Feature initialized: " + feature.getClass().getSimpleName());
                }

                @Override
                public void initError(Exception e) {
                    logger.e(TAG, "Feature failed to initialize: " + feature.getClass().getSimpleName(), e);
                }
            });
            feature.setSdkPermissionsRegistrar(configManager.getSdkPermissionsRegistrar());
            feature.onSdkSet();
            feature.initialize();
        }
    }

    private String versionName() {
        final PackageInfo info = packageInfo();
        // Falls back to an empty name when package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private int versionCode() {
        final PackageInfo info = packageInfo();
        // 0 when package info can't be read; otherwise the long version code is narrowed to int,
        // so 42L becomes 42.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private PackageInfo packageInfo() {
        try {
            // Any failure, such as the package not being found, is turned into null for the two
            // callers above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Instance access
    // -------------------------------------------------------------------------

    public Context getContext() {
        return context;
    }

    /**
     * Same object as getContext; both return the application context.
     */
    public Context getApplicationContext() {
        return context;
    }

    public GpEnvironment getEnvironment() {
        return environment;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public GpConfigService getGpConfigService() {
        return gpConfigService;
    }

    public SdkSessionManager getSdkSessionManager() {
        return sessionManager;
    }

    public DeviceMetrics.Tracker getDeviceMetricsTracker() {
        return deviceMetricsTracker;
    }

    public SdkEncrypter getEncrypter() {
        return configManager.getSdkEncrypter();
    }

    public Collection<SdkFeature> getSdkFeatures() {
        // A read-only view: callers see the live features list but cannot add or remove entries.
        return Collections.unmodifiableList(features);
    }

    public <T extends SdkFeature> T getCurrentSdkFeature(Class<T> type) {
        for (SdkFeature feature : features) {
            // isInstance also matches subclasses, so asking for a base feature type returns the
            // first feature that extends it.
            if (type.isInstance(feature)) {
                return type.cast(feature);
            }
        }
        return null;
    }

    public Set<String> getWantedSdkDangerousPermissions() {
        // The live set, not a copy; anything added through it is seen by the SDK.
        return wantedDangerousPermissions;
    }

    /** The app's permission listener; none when the app handles the permission flow itself. */
    public SdkPermissionsListener getSdkPermissionsListener() {
        return null;
    }

    public Activity getCurrentActivity() {
        // Null before any activity resumes, after the tracked one is destroyed, or once it is
        // collected.
        return currentActivity.get();
    }

    public ExecutorService getLegacyExecutorService() {
        return legacyExecutor;
    }

    public Object getConnectionConfig() {
        return connectionConfig;
    }

    public SdkLogger log() {
        return logger;
    }

    /** The server's clock less the device's, as last seen in a response's Date header. */
    public long getServerTimeOffsetMillis() {
        return serverTimeOffsetMillis;
    }

    /** Takes the offset to the server's clock from an HTTP Date header; null or unreadable leaves it. */
    public void syncWithServerTime(String dateHeader) {
        if (dateHeader == null) {
            return;
        }
        try {
            // Locale.US lets English day and month names parse whatever the device language; a new
            // formatter is made on each call.
            final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            // Worked case: if the header parses to 10,000 ms and the device clock reads 7,000 ms,
            // the offset becomes 3,000; a parse failure throws before the assignment, so the old
            // offset stays.
            serverTimeOffsetMillis = format.parse(dateHeader).getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            logger.w(TAG, "Unreadable Date header: " + dateHeader);
        }
    }

    @Override
    public void onGpConfigUpdate(JsonObject config) {
        // Only logs; the new configuration is not stored on this object.
        logger.d(TAG, "App configuration updated.");
    }

    /** Keeps the resumed activity for the permission and location flows. */
    private final class CurrentActivityCallbacks extends ActivityLifecycleCallbackHelper.ActivityLifecycleCallbacksAdapter {
        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume replaces the link, so it points at the most recently resumed activity.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Identity check: destroying an older activity in the back stack does not drop the
            // link to the one currently resumed.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }

    /**
     * Builds an SDK instance; {@link #with(WelsavelSdk)} starts it.
     */
    public static class Builder {
        private final Context context;
        private boolean debuggable = false;
        private SdkLogger logger = new SdkDefaultLogger();
        private boolean permissionsFlowManual = false;
        private String hostName = "https://sdk.service.example";
        private int clientId = 208;
        private String clientKey = "";
        private String clientName = "ExampleClient";
        private final List<SdkFeature> features = new ArrayList<>();

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context can not be null");
            }
            this.context = context;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder logger(SdkLogger logger) {
            // Passing null selects the silent logger instead of leaving no logger.
            this.logger = logger == null ? silentLogger : logger;
            return this;
        }

        /** The app asks for the SDK's permissions itself; no permission flow runs on resume. */
        public Builder handlePermissionsFlowManually() {
            this.permissionsFlowManual = true;
            return this;
        }

        public Builder hostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder features(SdkFeature... features) {
            // Appends, so repeated calls add up, and the same feature passed twice is kept twice
            // and later initialized twice.
            Collections.addAll(this.features, features);
            return this;
        }

        public WelsavelSdk build() {
            // Only the host name is checked here; the client id, key and name are taken as the
            // builder holds them.
            if (hostName == null || hostName.isEmpty()) {
                throw new IllegalStateException("A host name is required");
            }
            return new WelsavelSdk(this);
        }
    }
}
