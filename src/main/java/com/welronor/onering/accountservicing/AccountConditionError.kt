/*
 * Maps a business error code string to an AccountConditionError that carries a display message;
 * only one code is recognised, and any other code throws ApiErrorException.
 */
package com.welronor.onering.accountservicing

import errors.ApiErrors

internal enum class AccountConditionError(val msg: String) {
    UNABLE_TO_PROCESS("unable to process due to account condition"),;

    companion object {
        @Throws(ApiErrors.ApiErrorException::class)
        fun fromCode(code: String): AccountConditionError {
            return when (code) {
                "info.summary.account.ineligible" -> AccountConditionError.UNABLE_TO_PROCESS
                else -> throw ApiErrors.ApiErrorException()
            }
        }
    }
}
