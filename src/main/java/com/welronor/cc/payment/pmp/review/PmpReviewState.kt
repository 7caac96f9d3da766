/*
 * Immutable screen state for the payment review. The reducer only replaces it with copies, and
 * each default here is the value a field keeps until the matching event sets it.
 */
package com.welronor.cc.payment.pmp.review

import android.text.Spanned

import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.synchronysdk.architecture.State

import app.notification.PaymentDetails

data class PmpReviewState(
        val loading: Boolean = false,
        val promoThreshold: String = "",
        val transactionData: PaymentDetails = PaymentDetails(),
        val accountInfo: String? = null,
        val accountInfoA11y: String? = null,
        val disclosureText: Spanned? = null,
        val presentRootView: Boolean? = null,
        val pmpFragment: PMPFragment? = null,
        val invoiceRefID: String? = null,
        val email: String? = ""
) : State
