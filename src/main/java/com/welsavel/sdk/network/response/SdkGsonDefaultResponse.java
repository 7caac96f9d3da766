/*
 * Keeps a parsed JSON object as a flat map of keys to values and offers typed getters with
 * defaults. The nested adapter deserializes the JSON object through the Gson context into a
 * HashMap, merges it in through setIncomingRespMap, and serializes the same map back out. Each
 * typed getter casts the stored value. An empty key, a missing or null value, or a value of the
 * wrong type (the ClassCastException is caught and logged) yields the default.
 */
package com.welsavel.sdk.network.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.AbsGsonTypeAdapter;
import com.welsavel.sdk.utility.GsonParserUtils;
import com.welsavel.sdk.utility.SdkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SdkGsonDefaultResponse extends SdkAbsGsonResponse {
// ------------------------------ FIELDS ------------------------------

    static final TypeToken<HashMap<String, Object>> RESP_MAP_TYPE_TOKEN = new TypeToken<HashMap<String,
        Object>>() {};

    private final static String TAG = SdkGsonDefaultResponse.class.getSimpleName();

    /**
     * Set once in the initializer and never reassigned, so it is never null; entries arrive
     * through setIncomingRespMap.
     */
    private HashMap<String, Object> incomingRespMap;

    {
        incomingRespMap = new HashMap<>();
    }

// ------------------------ CANONICAL METHODS ------------------------

    /**
     * Simple constructor.
     */
    public SdkGsonDefaultResponse() {
    }

// -------------------------- PUBLIC METHODS --------------------------

    public Object get(String key, Object defValue) {
        // An empty key skips the lookup; a key stored with a null value also yields the default,
        // e.g. get("a", 5) with {a: null} returns 5.
        Object value = !SdkUtils.isNullOrEmpty(key) ? incomingRespMap.get(key) : defValue;

        return (value == null) ? defValue : value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Boolean value = null;

        if (!SdkUtils.isNullOrEmpty(key)) {
            try {
                // The cast succeeds only for a Boolean. Any other type throws ClassCastException,
                // which is logged at debug level and leaves value null, so defValue is returned.
                value = (Boolean) incomingRespMap.get(key);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().d(TAG, "Caught while trying to get boolean for key '" + key + "': " + ex
                    .getMessage(), ex);
            }
        }

        return (value != null) ? value.booleanValue() : defValue;
    }

    public double getDouble(String key, double defValue) {
        Double value = null;

        if (!SdkUtils.isNullOrEmpty(key)) {
            try {
                // No numeric conversion is done: a stored Integer 3 fails this cast, so getDouble
                // returns defValue.
                value = (Double) incomingRespMap.get(key);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().d(TAG, "Caught while trying to get double for key '" + key + "': " + ex
                    .getMessage(), ex);
            }
        }

        return (value != null) ? value.doubleValue() : defValue;
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect every getter.
     */
    protected Map<String, Object> getIncomingRespMap() {
        return incomingRespMap;
    }

    public int getInt(String key, int defValue) {
        Integer value = null;

        if (!SdkUtils.isNullOrEmpty(key)) {
            try {
                // A stored Double 3.0 fails this Integer cast and yields defValue.
                value = (Integer) incomingRespMap.get(key);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().d(TAG, "Caught while trying to get int for key '" + key + "': " + ex
                    .getMessage(), ex);

            }
        }

        return (value != null) ? value.intValue() : defValue;
    }

    public JsonArray getJsonArray(String key) {
        // Returns null for every key.
        return null;
    }


    @Deprecated
    public JsonObject getJsonObject(String key) {
        // Returns null for every key.
        return null;
    }

    public long getLong(String key, long defValue) {
        Long value = null;

        if (!SdkUtils.isNullOrEmpty(key)) {
            try {
                value = (Long) incomingRespMap.get(key);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().d(TAG, "Caught while trying to get long for key '" + key + "': " + ex
                    .getMessage(), ex);
            }
        }

        return (value != null) ? value.longValue() : defValue;
    }

    public String getString(String key, String defValue) {
        // Starting from defValue means a failed cast leaves the default in place.
        String value = defValue;

        if (!SdkUtils.isNullOrEmpty(key)) {
            try {
                value = (String) incomingRespMap.get(key);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().d(TAG, "Caught while trying to get String for key '" + key + "': " + ex
                    .getMessage(), ex);
            }
        }

        // A value that isNullOrEmpty rejects, such as a missing key, falls back to defValue as
        // well.
        if (SdkUtils.isNullOrEmpty(value)) {
            value = defValue;
        }

        return value;
    }

    void setIncomingRespMap(Map<String, Object> map) {
        // A null or empty map is ignored; otherwise entries merge over existing ones, and a
        // repeated key takes the new value.
        if ((map != null) && (map.size() > 0)) {
            incomingRespMap.putAll(map);
        }
    }


// -------------------------- INNER CLASSES --------------------------

    protected static abstract class AbstractGsonDefaultResponseTypeAdapter<T extends SdkGsonDefaultResponse> extends
        AbsGsonTypeAdapter<T> {

// -------------------------- OTHER METHODS --------------------------

        /*
        * Deserializes the entries of the given JSON object into a map and adds them to the
        * response's incoming map.
        */
        protected void setIncomingResponseMap(T respInstance, JsonElement jsonObj, Type respType,
                                              JsonDeserializationContext context) {
            if ((respInstance != null) && (jsonObj != null)) {
                // getAsJsonObject throws if the element is not a JSON object, including a JSON
                // null, and the exception propagates out of deserialize.
                setIncomingResponseMap(respInstance, jsonObj.getAsJsonObject(), respType, context);
            }
        }

        protected void setIncomingResponseMap(T respInstance, JsonObject jsonObj, Type respType,
                                              JsonDeserializationContext context) {

            if ((respInstance != null) && (jsonObj != null)) {
                // The result of deserializing with the HashMap type token is cast to HashMap and
                // merged into the response's map.
                respInstance.setIncomingRespMap((HashMap<String, Object>) GsonParserUtils.deserialize(context,
                    jsonObj, RESP_MAP_TYPE_TOKEN.getType()));
            }
        }

        /**
         * Serializes the incomingRespMap of the response into the outgoing json element.
         *
         * @param respInstance the outgoing response instance
         * @param respType     the outgoing response type
         * @param context      the serialization context
         */
        protected JsonElement marshalDefaultResponse(T respInstance, Type respType, JsonSerializationContext
            context) {
            // Writes the whole live map back out with the same type token used to read it, so the
            // keys survive a deserialize and serialize round trip.
            return GsonParserUtils.serialize(context, respInstance.getIncomingRespMap(), RESP_MAP_TYPE_TOKEN.getType
                ());
        }

    }

    public static class SdkGsonTypeAdapter extends AbstractGsonDefaultResponseTypeAdapter<SdkGsonDefaultResponse> {

        @Override
        public SdkGsonDefaultResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext content)
            throws JsonParseException {
            // A new instance starts with an empty map, so the result holds only the entries of
            // this json.
            SdkGsonDefaultResponse wrapperObject = new SdkGsonDefaultResponse();

            setIncomingResponseMap(wrapperObject, json, typeOfT, content);

            return wrapperObject;
        }

        @Override
        public JsonElement serialize(SdkGsonDefaultResponse src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {

            return marshalDefaultResponse(src, typeOfSrc, context);
        }
    }
}
