package com.welronor.onering.statements

internal enum class StatementsErrorCode(
    /** The user-friendly message associated with the error code. */
    val msg: String,
) {
    EBILL_INELIGIBLE(""),
    GENERIC_ERROR("We are unable to complete your request at this time. Please try again later.");

    companion object {
        /**
         * Maps a backend [code] to a specific [StatementsErrorCode].
         * @param code The error code string returned by the API.
         * @return The matching [StatementsErrorCode], or [GENERIC_ERROR] if not mapped.
         */
        fun fromCode(code: String): StatementsErrorCode =
            when (code) {
                "610004" -> EBILL_INELIGIBLE
                else -> GENERIC_ERROR
            }
    }
}
