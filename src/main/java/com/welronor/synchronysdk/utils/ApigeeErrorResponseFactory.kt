/*
 * Builds error responses of the type named by classToken; each is made through that type's
 * no-argument constructor and then given the passed status.
 */
package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.Status

abstract class ApigeeErrorResponseFactory<T : BaseApigeeErrorResponse> : IApigeeErrorResponseFactory<T> {
    protected abstract val classToken: Class<T>

    override fun create(status: Status): T = classToken.newInstance().apply {
        this.status = status
    }
}
