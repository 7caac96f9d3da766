/*
 * Builds error responses of the type in classToken in two ways: by parsing a JSON body with Gson,
 * or by calling the type's no-argument constructor and setting the given status.
 */
package com.welronor.synchronysdk.utils

import com.google.gson.Gson
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

abstract class SyfErrorResponseFactory<T : BaseSyfResponse> : ISyfErrorResponseFactory<T> {
    protected abstract val classToken: Class<T>

    override fun create(body: String?): T = Gson().fromJson(body, classToken)

    override fun create(status: Status): T = classToken.newInstance().apply {
        this.status = status
    }
}
