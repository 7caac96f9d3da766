/*
 * Reads typed values out of Gson JsonObjects without throwing for the usual bad inputs. Each
 * getter goes through getJsonElement, which folds a missing object, key, member or JSON null into
 * null. The scalar getters also pass through the primitive filter, so objects and arrays fall back
 * to the caller's default. Numeric getters catch NumberFormatException from Gson's text parsing,
 * so a string such as "abc" also gives the default. The parse helpers return null instead of
 * throwing on empty or malformed text.
 */
package com.welsavel.sdk.utility;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Null-safe reads of JSON members: a missing object, member, JSON null or a value of another type
 * gives the default.
 */
public final class JsonTool {

    /**
     * Anonymous TypeToken subclasses keep the generic arguments that List.class or Map.class would
     * lose to erasure, so Gson builds exactly these collection types.
     */
    public static final Type LIST_TYPE_TOKEN = new TypeToken<List<Object>>() {}.getType();
    public static final Type MAP_TYPE_TOKEN = new TypeToken<Map<String, Object>>() {}.getType();

    private JsonTool() {
    }

    /** A formatter of ISO 8601 times in UTC, e.g. 2026-12-31T23:59:59Z. */
    public static SimpleDateFormat buildIso860Formatter() {
        // XXX prints a zero offset as Z, so with the UTC zone set below the output ends in Z. A
        // new instance is built on each call because SimpleDateFormat must not be shared between
        // threads.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The member, or null when the object, the member or its value is missing. */
    public static JsonElement getJsonElement(JsonObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        final JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    private static JsonElement primitive(JsonObject object, String key) {
        final JsonElement element = getJsonElement(object, key);
        // Only primitives (string, number, boolean) pass, so the getters never call getAsX on an
        // object or array.
        return element != null && element.isJsonPrimitive() ? element : null;
    }

    public static String getString(JsonObject object, String key, String defaultValue) {
        final JsonElement element = primitive(object, key);
        // Numbers and booleans come back as their text, e.g. true gives "true".
        return element == null ? defaultValue : element.getAsString();
    }

    public static String getStringOrEmpty(JsonObject object, String key) {
        return getString(object, key, "");
    }

    public static Integer getInt(JsonObject object, String key, Integer defaultValue) {
        try {
            final JsonElement element = primitive(object, key);
            // A numeric string such as "42" is parsed to 42. Text that is not a number, including
            // a boolean, throws NumberFormatException and gives the default.
            return element == null ? defaultValue : Integer.valueOf(element.getAsInt());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getIntOrZero(JsonObject object, String key) {
        return getInt(object, key, 0);
    }

    public static Long getLong(JsonObject object, String key, Long defaultValue) {
        try {
            final JsonElement element = primitive(object, key);
            return element == null ? defaultValue : Long.valueOf(element.getAsLong());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Double getDouble(JsonObject object, String key, Double defaultValue) {
        try {
            final JsonElement element = primitive(object, key);
            return element == null ? defaultValue : Double.valueOf(element.getAsDouble());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static BigInteger getBigInteger(JsonObject object, String key, BigInteger defaultValue) {
        try {
            final JsonElement element = primitive(object, key);
            return element == null ? defaultValue : element.getAsBigInteger();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Boolean getBoolean(JsonObject object, String key, Boolean defaultValue) {
        final JsonElement element = primitive(object, key);
        if (element == null) {
            return defaultValue;
        }
        // A real JSON boolean is used as is. Otherwise a string counts only if it reads true or
        // false in any case, so "TRUE" gives true while 1 or "yes" gives the default.
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        final String text = element.getAsString();
        if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
            return Boolean.valueOf(text);
        }
        return defaultValue;
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        return getJsonObject(object, key, null);
    }

    public static JsonObject getJsonObject(JsonObject object, String key, JsonObject defaultValue) {
        final JsonElement element = getJsonElement(object, key);
        // A member of another type, such as an array, gives the default rather than an exception.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : defaultValue;
    }

    /** The text parsed as a JSON object, or null when it is empty or not an object. */
    public static JsonObject stringToJsonObject(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            final JsonElement element = JsonParser.parseString(json);
            // JsonParser throws a RuntimeException subclass on malformed text, and that is caught
            // below. Valid JSON that is not an object, e.g. [1,2], also yields null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The text parsed as a JSON object into a map, or null. */
    public static Map<String, Object> stringToMap(String json) {
        final JsonObject object = stringToJsonObject(json);
        // Gson's default object mapping turns JSON numbers into Double, so {"n":1} maps n to 1.0.
        return object == null ? null : new Gson().<Map<String, Object>>fromJson(object, MAP_TYPE_TOKEN);
    }
}
