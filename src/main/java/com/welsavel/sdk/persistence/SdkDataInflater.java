package com.welsavel.sdk.persistence;

/**
 * Turns a value into its stored text and back.
 */
public interface SdkDataInflater<T> {

    T inflate(String data);

    String deflate(T value);
}
