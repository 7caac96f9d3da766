/*
 * Parses a value type from its exact upper-case text; any other text, including lower-case or
 * unknown values, throws ApiErrorException.
 */
package com.welronor.onering.accountservicing

import errors.ApiErrors

enum class ValueType(val value: String) {
    POINTS("POINTS"),
    DOLLAR("DOLLAR"),
    TEXT("TEXT");

    companion object {
        fun fromValue(value: String): ValueType = when (value) {
            "POINTS" -> POINTS
            "DOLLAR" -> DOLLAR
            "TEXT" -> TEXT
            else -> throw ApiErrors.ApiErrorException()
        }
    }
}
