package com.welsavel.sdk.config;

/**
 * Reads and writes config data with its expiry time.
 */
@Deprecated
interface ConfigDataSerializer<T> {

    T readConfigData();

    void writeConfigData(long expiryMillis, T configData);
}
