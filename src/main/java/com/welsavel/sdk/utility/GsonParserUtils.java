package com.welsavel.sdk.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.welsavel.sdk.WelsavelSdk;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
* This class needs to be deleted. It has been replaced with JsonTool
*
* */

@Deprecated
@Instrumented
public final class GsonParserUtils {

    /**
     * A Type which represents Map&lt;String,Object&gt;, which can be used for parsing bundles etc.
     */
    public static final Type STRING_OBJECT_HASHMAP_TYPE = new TypeToken<Map<String,Object>>(){}.getType();
    private final static String logTag = "GsonParserUtils";

    /**
     * Always throws, so the class is usable only through its static members.
     */
    public GsonParserUtils(){
        throw new UnsupportedOperationException();
    }

    /**
     * Parses the given string as a JsonArray and logs how long the inflation took.
     */
    public static JsonArray inflateJsonArrayString(String inflatableJson){
        // Returns null for null or empty text and for unparseable text. Well-formed JSON that is
        // not an array makes getAsJsonArray throw IllegalStateException, which is not caught.
        JsonArray value = null;
        Date d = new Date();
        long t1 = d.getTime();
        JsonParser parser = new JsonParser();
        if(TextUtils.isEmpty(inflatableJson)==false) {
            try {
                JsonElement e = parser.parse(inflatableJson);
                value = e.getAsJsonArray();
            } catch (JsonParseException e1) {
                WelsavelSdk.getLogger().w(logTag, "caught while trying to inflate JsonArray from String: " + e1.getMessage(), e1);
            }
        }
        d = new Date();
        long t2 = d.getTime();
        // Wall-clock milliseconds. The seconds figure truncates, so 1999 ms logs as 1 second.
        long currentTime = t2-t1;
        WelsavelSdk.getLogger().d(logTag, "Elapsed time of JsonArray inflation: " + currentTime + " ms., or " + TimeUnit.MILLISECONDS.toSeconds(currentTime) + " seconds.");
        return value;
    }

    /**
     * Parses the given string as a JsonObject and logs how long the inflation took.
     */
    public static JsonObject inflateJsonObjectString(String inflatableJson){
        // Returns null for null, empty or unparseable text. Well-formed JSON that is not an object
        // makes getAsJsonObject throw IllegalStateException, which is not caught.
        JsonObject value = null;
        Date d = new Date();
        long t1 = d.getTime();
        JsonParser parser = new JsonParser();
        if(TextUtils.isEmpty(inflatableJson)==false) {
            try {
                JsonElement e = parser.parse(inflatableJson);
                value = e.getAsJsonObject();
            } catch (JsonParseException e1) {
                // Logged at debug level and without the exception, unlike the array variant.
                WelsavelSdk.getLogger().d(logTag, "caught while trying to inflate JsonObject from String: " + e1.getMessage());
            }
        }
        d = new Date();
        long t2 = d.getTime();
        long currentTime = t2-t1;
        WelsavelSdk.getLogger().d(logTag, "Elapsed time of JsonArray inflation: " + currentTime + " ms., or " + TimeUnit.MILLISECONDS.toSeconds(currentTime) + " seconds.");
        return value;
    }

    /**
     * Empties the array in place, so every holder of the same JsonArray sees it empty. A null
     * array is ignored.
     */
    public static void clearJsonArray(JsonArray jsonArray){
        if(jsonArray!=null){
            Iterator<JsonElement> arrayIterator = jsonArray.iterator();
            while(arrayIterator.hasNext()){
                JsonElement elem = arrayIterator.next();
                arrayIterator.remove();
            }
        }
    }

    /**
     * Collapses three cases into null: a null object or empty key, a missing key, and a key
     * holding JSON null. Callers treat all three alike and fall back to their default.
     */
    @Nullable
    private static JsonElement getElementIfPresent(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        if (jsonObject == null || TextUtils.isEmpty(identifier)) {
            return null;
        }

        if (!jsonObject.has(identifier)) {
            return null;
        }

        final JsonElement jsonElement = jsonObject.get(identifier);
        if (jsonElement.isJsonNull()) {
            return null;
        }

        return jsonElement;
    }


    public static JsonArray getAsJsonArray(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsJsonArray(jsonObject, identifier, null);
    }

    public static JsonArray getAsJsonArray(@Nullable final JsonObject jsonObject, @Nullable final String identifier,@Nullable JsonArray defaultValue) {
        final JsonElement jsonElement = getElementIfPresent(jsonObject, identifier);
        if (jsonElement == null) {
            return defaultValue;
        }
        // A present value of another kind, such as an object or a string, also yields the default
        // instead of throwing.
        if (jsonElement.isJsonArray()) {
            return jsonElement.getAsJsonArray();
        } else {
            return defaultValue;
        }
    }

    public static Boolean getAsBoolean(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsBoolean(jsonObject, identifier, null);
    }

    public static Boolean getAsBoolean(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Boolean defaultBooleanValue) {
       return JsonTool.getBoolean(jsonObject, identifier, defaultBooleanValue);
    }

    public static BigInteger getAsBigInt(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsBigInt(jsonObject, identifier, null);
    }

    public static BigInteger getAsBigInt(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final BigInteger defaultBigIntegerValue) {
        return JsonTool.getBigInteger(jsonObject, identifier, defaultBigIntegerValue);
    }

    public static Double getAsDouble(@Nullable final JsonObject jsonObject, @Nullable final String identifier){
        return getAsDouble(jsonObject, identifier, null);
    }

    public static Double getAsDouble(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Double defaultDoubleValue) {
        return JsonTool.getDouble(jsonObject, identifier, defaultDoubleValue);
    }

    public static Integer getAsInt(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsInt(jsonObject, identifier, null);
    }

    public static Integer getAsInt(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Integer defaultIntValue) {
        return JsonTool.getInt(jsonObject, identifier, defaultIntValue);
    }

    public static JsonObject getAsJsonObject(@Nullable final JsonObject jsonObject, @Nullable final String identifier){
        return JsonTool.getJsonObject(jsonObject, identifier);
    }

    public static JsonObject getAsJsonObject(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final JsonObject defaultJsonObjectValue) {
        return JsonTool.getJsonObject(jsonObject, identifier, defaultJsonObjectValue);
    }

    /*
    *
    * @param jsonString the JSON string being parsed into a JsonObject
    * @return the JsonObject parsed from the given string
    *
    * */
    public static JsonObject getAsJsonObject(@Nullable final String jsonString) {
        return JsonTool.stringToJsonObject(jsonString);
    }

    public static Long getAsLong(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsLong(jsonObject, identifier, null);
    }

    public static Long getAsLong(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Long defaultLongValue) {
        return JsonTool.getLong(jsonObject, identifier, defaultLongValue);
    }

    public static JsonElement getAsJsonElement(@Nullable final JsonObject jsonObject, @Nullable final String identifier){
        return JsonTool.getJsonElement(jsonObject, identifier);
    }

    public static String getAsString(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getAsString(jsonObject, identifier, null);
    }

    public static String getAsString(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final String defaultStringValue) {
        return JsonTool.getString(jsonObject, identifier, defaultStringValue);
    }

    /**
     *
     * @param jsonObject the object that is looked for the given identifier
     * @param identifier the identifier attached to the Date object you want
     * @return a Date that is retrieved from the json object for the given identifier, or null if one cannot be found.
     * */
    public static Date getDate(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {
        return getDate(jsonObject, identifier, null);
    }

    /**
     *
     * @param jsonObject the object that is looked for the given identifier
     * @param identifier the identifier attached to the Date object you want
     * @param defaultDate a default Date object to use if the indicated date cannot be found or is not a primitive.
     *                    This value is allowed to be null.
     * @return a Date that is retrieved from the json object for the given identifier, or, if one cannot be found, the default passed into this
     *         method.
     * */
    public static Date getDate(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Date defaultDate) {

        Date parsedDate = null;
        final JsonElement jsonElement = getElementIfPresent(jsonObject, identifier);
        if (jsonElement == null || !jsonElement.isJsonPrimitive()) {
            parsedDate = defaultDate;
        } else {
            // A numeric primitive is read as epoch milliseconds, e.g. 1000 is one second after the
            // epoch. A non-numeric primitive such as "abc" or true makes getAsLong throw
            // NumberFormatException, and it is not caught here.
            parsedDate = new Date(jsonElement.getAsLong());
        }

        return parsedDate;

    }

    public static <T> JsonElement serialize(@Nullable final JsonSerializationContext context, @Nullable final Object object, @Nullable final Class<T> type) {
        JsonElement serializedType = null;
        // A null context, object or class gives null without touching the context.
        if (context != null && object != null && type != null) {
            serializedType = serialize(context, object, (Type) type);
        }

        return serializedType;
    }

    /**
     * Serializes the object with the passed context, using the Type held by the given TypeToken
     * (which allows generic types).
     * @return A JsonElement representing the object passed.
     * */
    public static <T> JsonElement serialize(@Nullable final JsonSerializationContext context, @Nullable final Object object, @Nullable final TypeToken<T> typeToken) {
        JsonElement serializedType = null;
        if (context != null && object != null && typeToken != null) {
            serializedType = serialize(context, object, typeToken.getType());
        }

        return serializedType;
    }

    /**
     * Serializes the object with the passed context as the given Type. Errors are logged and null is returned.
     * */
    public static JsonElement serialize(@Nullable final JsonSerializationContext context, @Nullable final Object object, @Nullable final Type type) {
        JsonElement serializedType = null;
        if (context != null && object != null && type != null) {
            try {
                serializedType = context.serialize(object, type);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().e(logTag, "Caught while trying to marshal data to Type \"" + type + "\":" + ex.getMessage(), ex);
            }
        }

        return serializedType;
    }

    /**
     * Unlike the other deserialize overloads, this one does not check context. A null context
     * still reaches the Type overload, which then returns null.
     */
    public static <T> T deserialize(@Nullable final JsonDeserializationContext context, @Nullable final JsonElement elementToDeserialize, @Nullable final Class<T> type) {
        T deserializedItem = null;
        if (elementToDeserialize != null && type != null) {
            deserializedItem = deserialize(context, elementToDeserialize, (Type) type);
        }

        return deserializedItem;
    }

    /**
     * Deserializes the element with the passed context, using the Type held by the given TypeToken
     * (which allows generic types).
     * @return An object representing the JsonElement that was passed into this method.
     * */
    public static<T> T deserialize(@Nullable final JsonDeserializationContext context, @Nullable JsonElement elementToDeserialize, @Nullable final TypeToken<T> typeToken) {
        T deserializedItem = null;
        if (context != null && elementToDeserialize != null && typeToken != null) {
            deserializedItem = deserialize(context, elementToDeserialize, typeToken.getType());
        }

        return deserializedItem;
    }

    /**
     * Deserializes the element with the passed context as the given Type. Errors are logged and null is returned.
     * */
    @SuppressWarnings("unchecked")
    public static<T> T deserialize(@Nullable final JsonDeserializationContext context, @Nullable final JsonElement elementToDeserialize, @Nullable final Type type) {

        T deserializedItem = null;

        if (context != null && elementToDeserialize != null && type != null) {
            try {
                // Unchecked cast. Because T is erased, a mismatch between T and type surfaces as a
                // ClassCastException at the caller, not here.
                deserializedItem = (T) context.deserialize(elementToDeserialize, type);
            } catch (Exception ex) {
                // Failures are logged at debug level without the stack trace and yield null.
                // serialize logs at error level with it.
                WelsavelSdk.getLogger().d(logTag, "Caught while trying to un-marshal data to Type \"" + type + "\":" + ex.getMessage());
            }
        }

        return deserializedItem;
    }

    /**
     * Use this method if you want to beautify a string of JSON so it pretty prints a bit better than raw JSON.
     * @param jsonString the JSON string being beautified
     * @return the JSON string with spaces and indents added to it. If the JSON String is null or empty, then an empty String will be
     *         returned to the caller.
     */
    @NonNull
    public static String beautifyJsonString(@Nullable String jsonString) {
        // Null or empty input returns "" without parsing. Unparseable input also ends as "".
        if(TextUtils.isEmpty(jsonString)) {
            return "";
        }
        String beautifyString = "";

        try {
            final Gson gson = new GsonBuilder().setPrettyPrinting().create();
            final JsonParser jp = new JsonParser();
            final JsonElement je = jp.parse(jsonString);
            beautifyString = gson.toJson(je);
        } catch (Exception ex) {
            beautifyString = "";
            WelsavelSdk.getLogger().w(logTag, "Caught while tyring to beautify incoming JSON String: " + ex.getMessage(), ex);
        }

        return beautifyString;

    }

    /**
     * Returns the json array stored under the given identifier as a list of strings
     *
     * @param jsonObject the object holding the json array
     * @param identifier the key of the json array
     * @return a list of strings if the json array was found and is not empty. If it wasn't, null is returned to the caller.
     */
    public static List<String> getJsonArrayAsStringList(JsonObject jsonObject, String identifier){
        List<String> restrictionNames = null;

        JsonArray jsonArray = GsonParserUtils.getAsJsonArray(jsonObject, identifier);

        // A missing key, a non-array value and an empty array all return null, never an empty
        // list.
        if(jsonArray!=null && jsonArray.size()>0) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Numbers and booleans come back as their text. A nested object or array makes
            // fromJson throw JsonSyntaxException, which is not caught here.
            restrictionNames = GsonInstrumentation.fromJson(new Gson(), jsonArray, type);
        }

        return restrictionNames;

    }

    /**
     * Same result as getAsLong with a default.
     */
    public static Long getLongSafe(@Nullable final JsonObject jsonObject, @Nullable final String identifier, @Nullable final Long defaultLongValue) {
        return JsonTool.getLong(jsonObject,identifier,defaultLongValue);
    }

    /**
     * Given a JsonObject, this method will return a map of strings consisting of String key names
     * and Object values.
     *
     * @param jsonObject the JsonObject to be processed for string/object
     * @param identifier the key of the sought object in the source JsonObject
     *
     * @return A HashMap of stringobjects keyed by Strings.
     */
    @NonNull
    public static HashMap<String, Object> getAsStringObjectHashMap(@Nullable final JsonObject jsonObject, @Nullable final String identifier) {

        final HashMap<String, Object> mapObject = new HashMap<String, Object>();

        final JsonElement jsonElement = getElementIfPresent(jsonObject, identifier);
        // Only non-primitive values reach Gson. A failed conversion is logged and leaves the map
        // empty, so the result is never null.
        if (jsonElement != null && !jsonElement.isJsonPrimitive()) {
            try {
                // With Object values, Gson reads JSON numbers as Double, e.g. 3 becomes 3.0.
                final HashMap<String, Object> map = new Gson().fromJson(jsonElement, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                mapObject.putAll(map);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().e(logTag, "Caught while trying to convert \"" + identifier + "\" into a String, Object HashMap: " + ex.getMessage(), ex);
            }
        }

        return mapObject;

    }


    public static <T> JsonElement listToJsonElement(List<T> list) {
        JsonElement jsonElement = null;
        // A null or empty list gives null, not an empty JsonArray.
        if(list!=null && list.size()>0){
            // T is erased here, so the token carries no element type, and Gson serializes each
            // element by its runtime class.
            Type type = new TypeToken<List<T>>() {
            }.getType();
            Gson gson = new Gson();
            jsonElement = gson.toJsonTree(list, type);
        }
        return jsonElement;
    }

    public static <T> JsonElement mapToJsonElement(Map<String, T> map) {
        JsonElement jsonElement = null;
        // A null or empty map gives null, not an empty JsonObject.
        if(map!=null && map.size()>0){
            Type type = new TypeToken<Map<String, T>>() {

            }.getType();
            Gson gson = new Gson();
            jsonElement = gson.toJsonTree(map, type);
        }
        return jsonElement;
    }

    /**
     * The logTag parameter shadows the class constant, so both log calls use the caller's tag.
     */
    public static void prettyPrintJson(String logTag,JsonReader reader) {

        try {
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(reader);
            // toString emits compact single-line JSON. Indentation comes only from a Gson built
            // with setPrettyPrinting, as in beautifyJsonString.
            String prettyJsonString = new GsonBuilder().setPrettyPrinting().create().toJson(je);
            WelsavelSdk.getLogger().debugEntire(logTag, prettyJsonString);
        } catch (Exception ex) {
            WelsavelSdk.getLogger().w(logTag, "Caught while attempting to pretty print JSON string: " + ex.getMessage(), ex);
        }
    }

}
