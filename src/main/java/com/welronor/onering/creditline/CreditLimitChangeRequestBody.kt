package com.welronor.onering.creditline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// com/welronor/onering/creditline/CreditLimitChangeRequestBody
@Serializable
data class CreditLimitChangeRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String,
    val income: Int,
    val requestedLimit: Int
)
