package com.welronor.cc.universallogin.bottomsheets

sealed class VerifyAccountEvent {
    object Back : VerifyAccountEvent()
    /**
     * ActivityContent drops this event, so onEvents never receives it from there.
     */
    object Dismiss : VerifyAccountEvent()
    object Done : VerifyAccountEvent()
    object Retry : VerifyAccountEvent()
    class FieldInput(val value: VerificationField) : VerifyAccountEvent()
    class PhoneNumberInput(val phoneNumber: String) : VerifyAccountEvent()
    class SsnInput(val ssn: String) : VerifyAccountEvent()
    class AmountInput(val amount: Long?) : VerifyAccountEvent()
}
