package com.welronor.cc.payment

/**
 * What the payment landing tab shows: nothing (Idle), loading, a dialog for no access or a retry,
 * or the phone dialog that then continues with the PMP flow [PhoneDialog.flowTo].
 */
sealed class PaymentLandingState {
    object Idle : PaymentLandingState()
    object Loading : PaymentLandingState()
    object NoAccess : PaymentLandingState()
    object Retry : PaymentLandingState()
    data class PhoneDialog(val flowTo: Int) : PaymentLandingState()
}
