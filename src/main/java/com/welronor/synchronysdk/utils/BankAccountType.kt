/*
 * Bank account types and their codes; only the CHECKING and SAVINGS codes pass validation.
 */
package com.welronor.synchronysdk.utils

enum class BankAccountType(val code: String) {
    CHECKING("C"),
    SAVINGS("S"),
    EMPTY("")
}
