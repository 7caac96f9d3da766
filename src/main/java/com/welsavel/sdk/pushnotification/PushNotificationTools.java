/*
 * Holds the shared constants for push notification handling and two helpers. One builds the
 * device_profile_save request that carries the push registration id; the other checks whether an
 * FCM data map carries a push in this SDK's format.
 */
package com.welsavel.sdk.pushnotification;

import com.google.gson.JsonObject;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.utility.JsonTool;

import java.util.Map;

public class PushNotificationTools {
    /**
     * The job service uses this value both as the notification id and as the PendingIntent request
     * code.
     */
    public static final int PN_NOTIFY_ID = 42974;
    public static final int PN_REQUEST_CODE = 42974;
    public static final int GP_PN_JOB_ID = 83871;
    public static final String CHANNEL_ID = "sdkPN8699";

    public static final String PN_OBJECT_KEY = "gpsPnObj31990";
    public static final String SCRIPT_TYPE = "script_type";
    public static final String SCRIPT_VALUE = "script_value";


    public static GpRequest buildDeviceProfileSave(WelsavelSdk sdk, String registrationId) {
        GpRequest supplemental = new GpRequest(sdk, "device_profile_save");

        JsonObject pnData = new JsonObject();
        pnData.addProperty("gcm_android_reg_id", registrationId);
        // The registration id is sent nested under "supplemental" as gcm_android_reg_id.
        supplemental.addElement("supplemental", pnData);

        return supplemental;
    }

    public static boolean isFcmDataGpPushNotification(Map<String,String> data) {
        if (data == null) { return false; }

        // Only the "extras" entry is examined, and a null result here makes the check false.
        JsonObject extrasObj = JsonTool.stringToJsonObject(data.get("extras"));

        return extrasObj != null &&
               extrasObj.has("st") && extrasObj.has("sv") && extrasObj.has("ctid");
    }
}
