package com.welronor.cc.universallogin.bottomsheets

/** The verify-account form as submitted: account number, last four of the SSN, date of birth. */
data class LoginRequest2(
    val accountNumber: String,
    val lastFour: String,
    val dateOfBirth: String,
)
