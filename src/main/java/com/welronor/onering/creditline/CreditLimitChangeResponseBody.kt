package com.welronor.onering.creditline

import kotlinx.serialization.Serializable

// com/welronor/onering/creditline/CreditLimitChangeResponseBody
@Serializable
data class CreditLimitChangeResponseBody(
    val creditLimit: String? = null,
    val fullApproval: Boolean? = null,
    var requestLimit: String? = null
)
