package com.welronor.synchronysdk.killswitch

import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback

/**
 * Results arrive through the callback rather than a return value.
 */
interface KillswitchMethods {
    /**
     * This method calls the Killswitch endpoint to check for any updates on apps or the SDK.
     * @param callback A KillswitchCallback interface which will be submitted with information about
     * if this is causing the SDK to not be executed and what the reason is.
     */
    fun checkKillSwitch(callback: KillSwitchCallback)
}
