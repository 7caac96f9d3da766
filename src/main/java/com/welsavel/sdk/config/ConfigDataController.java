package com.welsavel.sdk.config;

/**
 * Loads the SDK's config data.
 */
@Deprecated
public interface ConfigDataController {

    ConfigData loadConfigData();

    ConfigData loadConfigData(ConfigMapDataMode mode);
}
