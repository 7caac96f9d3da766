/*
 * Holds the immutable invoice-details screen state that the reducer copies and the view binds.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

/**
 * Card holder, credit and email default to empty strings, the other references to null, and the
 * flags to false.
 */
data class PMPInvoiceDetailsState(
    val invoiceData: PatientDetailsResponse? = null,
    val providerData: Provider? = null,
    val cardHolderInfo: String? = "",
    val availableCredit: String? = "",
    val pmpFragment: PMPFragment? = null,
    val isUnderPromoLimit: Boolean = false,
    val paymentAmount: String? = null,
    val showLoading:Boolean = false,
    val hideRoot:Boolean = false,
    val email:String? = ""
) : State
