package com.welronor.synchronysdk.accountsummary.models

/**
 * Currency used for rewards program
 *
 * Values: DOLLARS,POINTS
 */

enum class Currency(val value: String) {
    /**
     * Renaming a constant breaks parsing, since Gson reads names, not value.
     */
    DOLLARS("DOLLARS"),
    POINTS("POINTS")
}
