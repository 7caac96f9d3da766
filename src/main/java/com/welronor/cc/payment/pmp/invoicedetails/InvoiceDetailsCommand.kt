/*
 * Commands for the invoice details screen: open the payment sheet, set the continue button's
 * enabled state, or reset.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import com.welronor.synchronysdk.architecture.Command

sealed class InvoiceDetailsCommand : Command {
    object ShowPaymentSheet : InvoiceDetailsCommand()
    data class SetContinueBtnState(val isEnabled: Boolean) : InvoiceDetailsCommand()
    object ResetCommand : InvoiceDetailsCommand()
}
