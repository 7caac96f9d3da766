package com.welsavel.sdk.persistence;

/**
 * Saves, loads and clears one stored value.
 */
public interface SdkPersistenceAdapter<T> {

    void clear();

    T load();

    void save(T value);
}
