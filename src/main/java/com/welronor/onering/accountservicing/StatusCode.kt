package com.welronor.onering.accountservicing

import errors.ApiErrors

enum class StatusCode(
    val status: String,
) {
    STATUS_200("200"),
    STATUS_500("500");

    companion object {
        // Any code other than the known ones is treated as an API error.
        fun fromStatus(code: String): StatusCode =
            when (code) {
                // Matching is an exact string compare, so "201" or " 200" throws rather than
                // mapping.
                STATUS_200.status -> STATUS_200
                STATUS_500.status -> STATUS_500
                else -> throw ApiErrors.ApiErrorException()
            }
    }
}
