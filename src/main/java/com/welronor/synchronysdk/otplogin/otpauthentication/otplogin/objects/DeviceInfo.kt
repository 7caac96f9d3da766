/*
 * Holds one optional string that Gson writes under the JSON key blackBox when it serializes this
 * object.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfo {
  @Expose
  @SerializedName("blackBox")
  var blackBox: String? = null
}
