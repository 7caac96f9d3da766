package com.welronor.onering.payments

abstract class AmountValidator {
    /**
     * "12", "12.5", ".50", signed and empty values fail; leading zeros pass.
     */
    companion object {
        // Digits followed by exactly two decimal places, e.g. "12.50".
        @JvmStatic
        fun isValidAmount(value: String) = Regex("^[0-9]+([.][0-9]{2})$").matches(value)
    }
}
