/*
 * Gson model for the Android part of a kill-switch payload, holding version entries.
 */
package com.welronor.synchronysdk.killswitch.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AndroidKillSwitchData {

    @SerializedName("versions")
    @Expose
    var versions: List<KillSwitchVersionData>? = null

}
