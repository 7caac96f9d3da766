/*
 * Base Retrofit callback that sends each response to onResponseSuccess when Response.isSuccessful
 * (HTTP 200–299) and to onResponseError otherwise, leaving onFailure to subclasses.
 */
package com.welronor.synchronysdk.base

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onResponseSuccess(call, response)
        } else if (!response.isSuccessful) {
            onResponseError(call, response)
        }
    }

    abstract fun onResponseSuccess(call: Call<T>, response: Response<T>)

    abstract fun onResponseError(call: Call<T>, response: Response<T>)

}
