/*
 * Declares factories that build a Status from a Retrofit response, an error message, or an
 * explicit code and message.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.Status
import retrofit2.Response

/**
 * Interface responsible for creating an instance of [Status]
 */
interface IStatusFactory {
    fun <T> create(restResponse: Response<T>): Status
    fun <T> create(restResponse: Response<T>, transactionId: String): Status
    /**
     * The message may be null, but the transaction id may not.
     */
    fun createError(message: String?, transactionID: String): Status
    fun create(code: String, message: String, transactionId: String): Status
}
