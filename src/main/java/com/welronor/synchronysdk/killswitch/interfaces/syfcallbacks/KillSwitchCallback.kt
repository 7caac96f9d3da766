package com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks

import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse

/**
 * Implementations receive the result of a kill-switch check as one of these two callbacks; the
 * app passes null when it goes on as if the version were fine.
 */
interface KillSwitchCallback {

    fun onKillSwitchAppUpdateAvailableResponse(updateAvailableResponse: KillSwitchUpdateAvailableResponse?)

    fun onKillSwitchAppVersionOKResponse(appVersionOkResponse: KillSwitchAppVersionOkResponse?)
}
