package com.welronor.synchronysdk.accountsummary.models

/**
 * Type of Annual Percentage Rate (APR)
 *
 * Values: FIXED,VARIABLE
 */

enum class AnnualPercentageRateType(val value: String) {
    /**
     * Gson matches JSON by constant name; unknown strings deserialize to null.
     */
    FIXED("FIXED"),
    VARIABLE("VARIABLE")
}
