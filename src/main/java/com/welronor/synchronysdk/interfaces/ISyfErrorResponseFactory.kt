package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Interface for creating an instance of a type that is the base for all error response
 * models.
 */
interface ISyfErrorResponseFactory<T : BaseSyfResponse> {

    /**
     * Creates an instance of a type that is the base for all error responses in the sdk
     *
     * @param body A translated response body from the error
     * @return An instance of [BaseSyfResponse] that is used to create the implementers [T] type
     */
    fun create(body: String?): T

    /**
     * Creates an instance of a type that is the base for all error responses in the sdk
     *
     * @param status The status object that gets passed to the base error response
     * @return An instance of [BaseSyfResponse] that is used to create the implementers [T] type
     */
    fun create(status: Status): T
}
