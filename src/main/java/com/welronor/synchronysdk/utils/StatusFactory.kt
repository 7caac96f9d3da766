/*
 * Builds Status values either from a Retrofit response's HTTP code and message or from values
 * passed in, and sets the transaction ID afterward when one is given.
 */
package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.models.common.Status
import retrofit2.Response

object StatusFactory : IStatusFactory {
    override fun <T> create(response: Response<T>): Status = Status(
        response.raw().code().toString(),
        response.message()
    )

    override fun <T> create(response: Response<T>, transID: String): Status = create(response).apply {
        this.transId = transID
    }

    override fun create(code: String, message: String, transID: String): Status = Status(
        code,
        message
    ).apply {
        this.transId = transID
    }

    /**
     * Errors that have no HTTP response get code "-1" and the given message, which may be null.
     */
    override fun createError(message: String?, transID: String): Status = Status(
        "-1",
        message
    ).apply {
        this.transId = transID
    }
}
