package com.welsavel.sdk.utility;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

/**
 * A Gson serializer and deserializer of one response type, registered with GsonBuilder.
 */
public abstract class AbsGsonTypeAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
}
