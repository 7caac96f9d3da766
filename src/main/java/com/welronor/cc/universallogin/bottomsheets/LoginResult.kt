package com.welronor.cc.universallogin.bottomsheets

/** What one verify-account event comes to, folded into the sheet state by reduce. */
sealed class LoginResult {
    /** The account was verified. */
    data object Success : LoginResult()

    /** The sheet state to show next, already computed. */
    data class StateUpdate(val state: VerifyAccountSheetState) : LoginResult()

    /** The verification failed for a reason the sheet shows as a generic error. */
    data object GenericError : LoginResult()

    /** The account exists but cannot be serviced in the app. */
    data object AccountUnservicable : LoginResult()
}
