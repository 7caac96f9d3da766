/*
 * Builds a device_profile_save request whose supplemental JSON object carries the registration id
 * as gcm_android_reg_id.
 */
package com.welronor.cc.welsavel

import logging.Logger
import com.google.gson.JsonObject
import com.welsavel.sdk.WelsavelSdk
import com.welsavel.sdk.network.GpRequest

object DeviceProfileRequestFactory {
    fun buildDeviceProfileRequest(sdk: WelsavelSdk, regId: String): GpRequest<Any> {
        val request = GpRequest<Any>(sdk, "device_profile_save")
        request.addElement("supplemental", JsonObject().apply {
            addProperty("gcm_android_reg_id", regId)
            // Runs while the request is built, not when it is sent.
            Logger.debug("WelsaVel push token received")
        })
        return request
    }
}
