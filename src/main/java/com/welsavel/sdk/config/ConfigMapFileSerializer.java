/*
 * Reads and writes a config map as JSON in a file under fileAdapter's files directory, storing the
 * map as the value of a top-level "config" property. The file name is fetched once from the SDK's
 * config manager at construction. The ConfigDataSerializer methods forward to the typed read and
 * write methods, which log and swallow every I/O or parse error, so a failed read shows only as
 * null and a failed write not at all.
 */
package com.welsavel.sdk.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.persistence.SdkFileAdapter;
import com.welsavel.sdk.persistence.SdkFileAdapterImpl;
import com.welsavel.sdk.utility.SdkUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;

@Instrumented
class ConfigMapFileSerializer implements ConfigDataSerializer {

    /**
     * The anonymous subclass keeps the full generic type at runtime, so Gson reads and writes the
     * value as Map<String, Object> rather than as a raw map.
     */
    static final TypeToken<Map<String, Object>> MAP_TYPE_TOKEN = new TypeToken<Map<String, Object>>() {
    };

    final SdkFeature<?> feature;
    final String configMapFileName;

    SdkFileAdapter fileAdapter;
    Gson gson;

    public Map<String, Object> readConfigMapFile() {
        WelsavelSdk.getLogger().d("WelsaVel", "Reading app config map file from local storage...");

        JsonReader reader = null;
        Map<String, Object> configMap = null;
        try {
            File configFile = new File(fileAdapter.getFilesDir(), configMapFileName);
            WelsavelSdk.getLogger().d("WelsaVel", "Attempting to read config file from '" + configFile.getAbsolutePath() + "'");

            if (configFile.exists()) {
                reader = new JsonReader(new InputStreamReader(new FileInputStream(configFile), "UTF-8"));

                // The file must hold a JSON object at top level; anything else throws, and the
                // catch below logs it and leaves the result null.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("config")) {
                        // With Gson's default handling, JSON numbers come back as Double; if
                        // "config" appears more than once, the last one wins.
                        configMap = gson.fromJson(reader, MAP_TYPE_TOKEN.getType());
                    } else {
                        reader.skipValue();
                        WelsavelSdk.getLogger().d("WelsaVel", "Skipping unknown config data name: '" + name + "'");
                    }
                }
                reader.endObject();
            } else {
                WelsavelSdk.getLogger().d("WelsaVel", "No app config map file found.");
            }
        } catch (Exception e) {
            WelsavelSdk.getLogger().e("WelsaVel", "Failed to load app config map file", e);

        } finally {
            SdkUtils.closeQuietlyOrLogException(reader, "Error while closing app config map file.");
        }

        if (configMap != null && configMap.size() > 0) {
            WelsavelSdk.getLogger().d("WelsaVel", "Got back config map: " + configMap.toString());
        }

        // Null when the file is missing, cannot be parsed or has no "config" property; an empty
        // JSON object gives an empty map.
        return configMap;
    }

    public void writeConfigMapFile(long expiryMillis, Map<String, Object> configMap) {
        WelsavelSdk.getLogger().d("WelsaVel", "Writing app config map file to local storage...");

        // A null map leaves any existing file untouched.
        if (configMap == null) return;

        JsonWriter writer = null;
        try {
            // This puts the entry into the caller's own map; it is stored as a string, so a later
            // read returns it as a String, and an unmodifiable map throws here so nothing is
            // written.
            configMap.put("expires", Long.toString(expiryMillis));
            File configFile = new File(fileAdapter.getFilesDir(), configMapFileName);
            WelsavelSdk.getLogger().d("WelsaVel", "Attempting to write config file to '" + configFile.getAbsolutePath() + "'");

            // Opening the stream truncates any existing file before the new content goes in.
            writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(configFile), "UTF-8"));
            writer.setIndent("  ");
            writer.beginObject();
            writer.name("config");
            gson.toJson(configMap, MAP_TYPE_TOKEN.getType(), writer);
            writer.endObject();

            WelsavelSdk.getLogger().d("WelsaVel", "Successfully saved config map file to '" + configFile.getAbsolutePath() + "'");

        } catch (Exception e) {
            WelsavelSdk.getLogger().e("WelsaVel", "Failed to save app config map file", e);

        } finally {
            // Closing flushes the buffered writers, so the JSON is only complete on disk once this
            // runs.
            SdkUtils.closeQuietlyOrLogException(writer, "Failed to close app config file writer.");
        }
    }

    public ConfigMapFileSerializer(SdkFeature<?> feature) {
        this.feature = feature;
        this.fileAdapter = new SdkFileAdapterImpl(feature);
        this.gson = new GsonBuilder().create();
        this.configMapFileName = feature.getSdk().getConfigManager().getConfigMapFileName();
    }

    @Override
    public Object readConfigData() {
        return readConfigMapFile();
    }

    @Override
    public void writeConfigData(long expiryMillis, Object configData) {
        // The unchecked cast happens before writeConfigMapFile's try block, so a non-null value
        // that is not a Map throws ClassCastException to the caller.
        writeConfigMapFile(expiryMillis, (Map<String, Object>) configData);
    }
}
