/*
 * Adapts Retrofit's callback to OTPLoginService, carrying the request's tracking id and
 * justAuthenticate flag so the service's helpers can route the outcome to the caller's callbacks.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.welronor.synchronysdk.Syf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OTPLoginResponseCallback(
    private val service: OTPLoginService,
    private val callback: OTPLoginCallbacks, private val syf: Syf,
    private val trackingId: String, private val justAuthenticate: Boolean) : Callback<OTPLoginResponse> {

    /**
     * Runs for any HTTP status, including errors.
     */
    override fun onResponse(call: Call<OTPLoginResponse>, response: Response<OTPLoginResponse>) {
        service.onSuccessHelper(response, callback, syf, trackingId, justAuthenticate)
    }

    override fun onFailure(call: Call<OTPLoginResponse>, t: Throwable) {
        service.onFailureHelper(callback, t, trackingId)
    }
}
