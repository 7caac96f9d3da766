/*
 * Names the two lines of business, each carrying an identical string value.
 */
package com.welronor.synchronysdk.models.common

enum class LineOfBusiness(val value: String) {
    PAYMENT_SOLUTIONS_ZALVOLIN("PAYMENT_SOLUTIONS_ZALVOLIN"),
    RETAIL_CARD("RETAIL_CARD")
}
