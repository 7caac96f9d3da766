/*
 * Holds what a map-based config loader needs: a serializer for String-keyed maps, a preferences
 * adapter, a key and the SDK's debuggable flag, all fixed at construction. The public constructor
 * builds the adapter from the feature and reads the flag from WelsavelSdk, then delegates to the
 * package-private constructor, which stores the fields and logs the debuggable state;
 * loadConfigData without a mode forwards to the overload that takes one.
 */
package com.welsavel.sdk.config;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.persistence.SdkPrefsAdapter;
import com.welsavel.sdk.persistence.SdkPrefsAdapterImpl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

class ConfigMapController implements ConfigDataController {

    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(2);

    private final ConfigDataSerializer<Map<String, Object>> serializer;
    private final SdkPrefsAdapter prefsAdapter;
    private final String key;
    private final boolean debuggable;

    public ConfigMapController(SdkFeature<?> feature, ConfigDataSerializer<Map<String, Object>> serializer) {
        this(serializer, new SdkPrefsAdapterImpl(feature), "", null, WelsavelSdk.isDebuggable());
    }

    @Override
    public ConfigData loadConfigData() {
        return loadConfigData(ConfigMapDataMode.ENABLE);
    }

    @Override
    public ConfigData loadConfigData(ConfigMapDataMode getMode) {
        return null;
    }

    ConfigMapController(ConfigDataSerializer<Map<String, Object>> serializer, SdkPrefsAdapter prefsAdapter,
                        String key, AppConfigRequest requestData, boolean debuggable) {
        this.serializer = serializer;
        this.prefsAdapter = prefsAdapter;
        this.key = key;
        this.debuggable = debuggable;

        WelsavelSdk.getLogger().d("WelsaVel", "Persisting Config Map data to internal disk storage.");
        WelsavelSdk.getLogger().d("WelsaVel", "SDK currently debuggable? %s", debuggable ? "Yes" : "No");
    }
}
