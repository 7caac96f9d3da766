package com.welronor.synchronysdk.accountsummary.models

/**
 * Statement delivery to account
 *
 * Values: ELECTRONIC,ELECTRONIC_AND_PAPER,PAPER
 */

enum class StatementEnrollmentType(val value: String) {
    /**
     * Gson reads constant names, so these must match the JSON exactly.
     */
    ELECTRONIC("ELECTRONIC"),
    ELECTRONIC_AND_PAPER("ELECTRONIC_AND_PAPER"),
    PAPER("PAPER")
}
