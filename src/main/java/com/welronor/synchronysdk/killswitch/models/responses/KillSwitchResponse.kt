/*
 * Kill-switch response model extending BaseSyfResponse with the Android data parsed from the JSON
 * key android, left null when missing.
 */
package com.welronor.synchronysdk.killswitch.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.killswitch.models.common.AndroidKillSwitchData
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class KillSwitchResponse : BaseSyfResponse() {

    @SerializedName("android")
    @Expose
    var androidKillSwitchData: AndroidKillSwitchData? = null

}
