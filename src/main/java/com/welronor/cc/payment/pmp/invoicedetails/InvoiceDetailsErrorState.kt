/*
 * Error states of the invoice details screen; each exceeded-limit case carries the message text to
 * show.
 */
package com.welronor.cc.payment.pmp.invoicedetails

sealed class InvoiceDetailsErrorState {
    object NoErrorState : InvoiceDetailsErrorState()
    data class ExceedProviderThreshold(val errorMessage: String) : InvoiceDetailsErrorState()
    data class ExceedAvailableCredit(val errorMessage: String) : InvoiceDetailsErrorState()
    data class ExceedBoth(val errorMessage: String) : InvoiceDetailsErrorState()
}
