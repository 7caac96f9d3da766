package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Interface for creating an instance of a type that is the base for all Apigee Error Response
 * Models.
 */
interface IApigeeErrorResponseFactory<T : BaseApigeeErrorResponse> {

    /**
     * Creates an instance of a type that is the base for all Apigee error responses in the sdk
     *
     * @param status The status object that gets passed to the base apigee error response
     * @return An instance of [BaseApigeeErrorResponse] that is used to create the implementers [T] type
     */
    fun create(status: Status): T
}
