/*
 * Models an error body listing business errors, serialized under the UnprocessableResponseBody
 * names rather than this class's own names.
 */
package com.welronor.onering.statements

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.welronor.onering.statements.UnprocessableResponseBody")
data class UnprocessableResponseBody2(
    val businessErrors: List<BusinessError> = listOf()
) {
    companion object

    @Serializable
    @SerialName("com.welronor.onering.statements.UnprocessableResponseBody.BusinessError")
    data class BusinessError(
        val code: String? = null,
        val message: String? = null
    ) {
        companion object
    }
}
