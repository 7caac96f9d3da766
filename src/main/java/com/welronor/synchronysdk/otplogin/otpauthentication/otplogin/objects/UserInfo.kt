/*
 * Both fields start null; Gson places them under the username and password keys when this object
 * is serialized into the body.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The credentials part of the authenticate body.
 */
class UserInfo {
  @Expose
  @SerializedName("username")
  var username: String? = null

  @Expose
  @SerializedName("password")
  var password: String? = null
}
