/*
 * Gson model for one kill-switch version entry; each property maps to the JSON key named in its
 * SerializedName annotation and stays null when that key is absent. With Expose set on every
 * field, Gson built to honor only exposed fields still reads and writes all of them.
 */
package com.welronor.synchronysdk.killswitch.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KillSwitchVersionData {

    @SerializedName("app_store_url")
    @Expose
    var appStoreUrl: String? = null

    @SerializedName("force_update_date")
    @Expose
    var forceUpdateDate: String? = null

    @SerializedName("force_update_message")
    @Expose
    var forceUpdateMessage: String? = null

    @SerializedName("minimum_os_version")
    @Expose
    var minimumOSVersion: String? = null

    @SerializedName("minimum_version_code")
    @Expose
    var minimumVersionCode: Int? = null

    @SerializedName("minimum_version_number")
    @Expose
    var minimumVersionNumber: String? = null

    @SerializedName("force_notice_message_addon")
    @Expose
    var forceNoticeMessageAddon: String? = null

    @SerializedName("soft_notice_message")
    @Expose
    var softNoticeMessage: String? = null

    @SerializedName("notification_message")
    @Expose
    var notificationMessage: String? = null
}
