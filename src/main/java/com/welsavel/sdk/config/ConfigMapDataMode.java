package com.welsavel.sdk.config;

/**
 * Whether loading config data may use the cached config map or must skip it.
 */
@Deprecated
public enum ConfigMapDataMode {
    ENABLE,
    SKIP_CACHED_CONFIG_MAP_LOAD
}
