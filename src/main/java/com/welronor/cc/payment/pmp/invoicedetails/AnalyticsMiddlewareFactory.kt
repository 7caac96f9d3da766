/*
 * Builds a middleware for the invoice details state. It logs a button click for the clear-all and
 * edit events, then passes every event on to next unchanged, logged or not.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import zalvolin.analytics.ScreenAnalytics
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.middleware

fun createAnalyticsMiddleware(
    analyticsManager: ScreenAnalytics,
) =middleware<PMPInvoiceDetailsState>{
    _,next,event ->
    when(event){
        InvoiceDetailsEvent.ClearAllEvent -> {
            analyticsManager.logInvoiceDetailsClick("button","clearall")
        }
        InvoiceDetailsEvent.EditEvent -> {
            analyticsManager.logInvoiceDetailsClick("button","edit")
        }
        else -> {

        }
    }
    next(event)
}
