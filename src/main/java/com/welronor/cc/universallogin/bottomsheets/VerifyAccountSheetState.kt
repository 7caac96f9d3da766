/*
 * Holds the verify-account form inputs, per-field error flags, a submit flag and an optional error
 * code and status, all defaulting to empty, false or null.
 */
package com.welronor.cc.universallogin.bottomsheets

data class VerifyAccountSheetState(
    val accountNumber: String = "",
    val lastFour: String = "",
    val dateOfBirth: String = "",
    val errorCode: Int? = null,
    val isAccountNumberError: Boolean = false,
    val isLastFourError: Boolean = false,
    val isDateOfBirthError: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val verificationStatus: VerificationStatus? = null,
)
