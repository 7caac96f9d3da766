package com.welronor.cc.universallogin.bottomsheets

/**
 * Defaults describe an empty form: no input, no errors, submit disabled, no result screen.
 */
data class VerifyAccountSheetState(
    val accNoText: String = "",
    val ssnText: String = "",
    val dobText: String = "",
    val dobErrorStringRes: Int? = null,
    val isAccNoError: Boolean = false,
    val isSSNError: Boolean = false,
    val isDoBError: Boolean = false,
    val canSubmit: Boolean = false,
    val verificationErrorScreen: VerificationStatus? = null,
)
