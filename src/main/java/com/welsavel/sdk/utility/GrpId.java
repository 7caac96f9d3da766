/*
 * Reads and builds JSON group-id strings shaped like {"grpid": ...} through JsonTool.
 */
package com.welsavel.sdk.utility;

import com.google.gson.JsonObject;

import java.util.Map;

public final class GrpId {

    /**
     * The member lookup passes "" as its default value.
     */
    public static String getAnalyticsValue(String grpId) {
        JsonObject json = JsonTool.stringToJsonObject(grpId);
        return JsonTool.getString(json, "grpid", "");
    }

    public static String getAnalyticsValue(String grpId,String member) {
        JsonObject json = JsonTool.stringToJsonObject(grpId);
        return JsonTool.getString(json, member, "");
    }

    /**
     * Compares parsed contents rather than text, so spacing and key order don't matter. It returns
     * false when either side fails to parse to a map.
     */
    public static boolean compare(String grpid1, String grpid2) {

        Map<String, Object> map1 = JsonTool.stringToMap(grpid1);
        Map<String, Object> map2 = JsonTool.stringToMap(grpid2);

        return (map1 != null && map2 != null) && map1.equals(map2);

    }

    /**
     * Produces the shape that getAnalyticsValue(String) reads back.
     */
    public static JsonObject encode(String grpid) {

        JsonObject json = new JsonObject();
        json.addProperty("grpid", grpid);

        return json;

    }

}
