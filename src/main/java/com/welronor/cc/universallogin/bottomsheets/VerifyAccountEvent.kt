/*
 * Lists user events from the verify-account sheet; ActivityContent forwards all except Dismiss to
 * the view model. DateOfBirthInput accepts null millis.
 */
package com.welronor.cc.universallogin.bottomsheets

sealed class VerifyAccountEvent {
    object Back : VerifyAccountEvent()
    object Dismiss : VerifyAccountEvent()
    object Done : VerifyAccountEvent()
    object Retry : VerifyAccountEvent()
    class FieldInput(val value: VerificationField) : VerifyAccountEvent()
    class AccountNumberInput(val accountNumber: String) : VerifyAccountEvent()
    class SsnInput(val ssn: String) : VerifyAccountEvent()
    class DateOfBirthInput(val dateOfBirthMillis: Long?) : VerifyAccountEvent()
}
